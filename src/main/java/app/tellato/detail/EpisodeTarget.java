/*
 * Immutable value pairing an episode number with a seek offset in milliseconds. Equality, hashing
 * and the text form all use both fields, so two targets match only when both values are equal.
 */
package app.tellato.detail;

/**
 * 目标剧集序号与剧集内 seek 毫秒数。
 */
public final class EpisodeTarget {

  public final int episode;

  public final long seekMs;

  public EpisodeTarget(int episode, long seekMs) {
    this.episode = episode;
    this.seekMs = seekMs;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof EpisodeTarget)) {
      return false;
    }
    EpisodeTarget target = (EpisodeTarget) other;
    return episode == target.episode && seekMs == target.seekMs;
  }

  @Override
  public final int hashCode() {
    // Example: episode 2 with seekMs 5000 hashes to 2*31 + 5000 = 5062.
    return (Integer.hashCode(episode) * 31) + Long.hashCode(seekMs);
  }

  @Override
  public final String toString() {
    return "Target(episode=" + episode + ", seekMs=" + seekMs + ")";
  }
}
