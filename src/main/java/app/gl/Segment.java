/*
 * Immutable holder of a start and end time, count, rank, level and duration. The constructor takes
 * its arguments in a different order from the field declarations.
 */
package app.gl;

public final class Segment {
  public final long startTime;
  public final long endTime;
  public final int count;
  public final int rank;
  public final int level;
  public final long duration;

  public Segment(int count, long startTime, int rank, long endTime, int level, long duration) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.count = count;
    this.rank = rank;
    this.level = level;
    this.duration = duration;
  }
}
