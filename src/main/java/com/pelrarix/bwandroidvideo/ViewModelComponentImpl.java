package com.pelrarix.bwandroidvideo;

import collections.HiltViewModelKeys;

import java.util.Map;

/** 生成的 ViewModelComponent 实现，提供 Hilt 的 ViewModel 工厂 Map。 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
  /** 返回 Hilt 注册的 ViewModel 映射表。 */
  @Override
  public Map getHiltViewModelMap() {
    // This is a raw Map, so entries are unchecked and callers must cast both keys and values.
    return HiltViewModelKeys.keys;
  }

  /** 返回辅助注入的 ViewModel 映射表。 */
  @Override
  public Map getHiltViewModelAssistedMap() {
    return HiltViewModelKeys.keys;  // 同上，辅助映射也返回同一集合
  }
}
