/*
 * Passes the list to ListBase together with a MappingFunction built from the item mapper and 10,
 * and keeps the mapper.
 */
package app.collect;

import app.mapping.MappingFunction;
import db.ItemMapper;

import java.util.List;

public final class MappedList extends ListBase {
    public final ItemMapper mapper;

    public MappedList(List list, ItemMapper itemMapper) {
        super(list, new MappingFunction(itemMapper, 10));
        this.mapper = itemMapper;
    }
}
