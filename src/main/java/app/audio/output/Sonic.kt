/*
 * Changes the playback speed of interleaved 16-bit PCM without shifting its pitch. It finds the
 * local pitch period, then drops or repeats whole periods. processBuffer drives everything: it
 * walks inputBuffer in windows of bufferSize frames and uses downsample and findPitchPeriod to
 * pick a period. overlapAdd then cross-fades adjacent periods into outputBuffer, which
 * ensureOutputCapacity grows as needed. The frame counters, skipFrames, pitchPeriod and the diff
 * fields are shared state that carries over between processBuffer calls, so unconsumed input and
 * pending skips persist.
 */
package app.audio.output

import kotlin.math.abs

class Sonic(
    val sampleRate: Int,
    val channels: Int,
    speed: Float,
) {
    /**
     * Pitch search bounds in frames: sampleRate/400 and sampleRate/65 are the periods of 400 Hz
     * and 65 Hz tones, which is 110 and 678 frames at 44100 Hz.
     */
    val minPeriod: Int
    val maxPeriod: Int
    /**
     * Twice the longest period, because findPitchPeriod compares up to maxPeriod frames with the
     * maxPeriod frames that follow; processBuffer only analyses a position once this many frames
     * are available.
     */
    val bufferSize: Int
    /**
     * Mono scratch buffer written by downsample and searched by findPitchPeriod.
     */
    val averageBuffer: ShortArray

    /**
     * Both arrays hold interleaved samples, so sizes are in samples while the frame counters below
     * are in frames and every index is multiplied by channels.
     */
    var inputBuffer: ShortArray
    var outputBuffer: ShortArray

    /**
     * inputFrames counts frames waiting in inputBuffer; outputFrames counts frames already written
     * to outputBuffer.
     */
    var inputFrames = 0
    var outputFrames = 0
    /**
     * Frames still to be copied unchanged before the next pitch analysis; set only for speeds
     * between 0.5 and 2 and kept across calls.
     */
    var skipFrames = 0
    /**
     * pitchPeriod and prevMinDiff remember the previous analysis, while minDiff and maxDiff are
     * overwritten by every findPitchPeriod call.
     */
    var pitchPeriod = 0
    var prevMinDiff = 0
    var minDiff = 0
    var maxDiff = 0

    var speed: Float

    init {
        require(sampleRate > 0 && channels > 0) { "Sonic 参数无效 sampleRate=$sampleRate channels=$channels" }
        require(speed > 0f && !speed.isInfinite() && !speed.isNaN()) { "Sonic speed 无效 $speed" }
        this.speed = speed
        minPeriod = sampleRate / 400
        maxPeriod = sampleRate / 65
        bufferSize = maxPeriod * 2
        averageBuffer = ShortArray(bufferSize)
        inputBuffer = ShortArray(bufferSize * channels)
        outputBuffer = ShortArray(bufferSize * channels)
    }

    fun copyToOutput(samples: ShortArray, startFrame: Int, numFrames: Int) {
        // Appends frames startFrame until startFrame + numFrames, so samples must hold that many
        // frames times channels.
        outputBuffer = ensureOutputCapacity(outputBuffer, outputFrames, numFrames)
        System.arraycopy(
            samples,
            startFrame * channels,
            outputBuffer,
            outputFrames * channels,
            channels * numFrames,
        )
        outputFrames += numFrames
    }

    // Averages every numFrames frames (all channels) into one mono sample of averageBuffer.
    fun downsample(samples: ShortArray, startFrame: Int, numFrames: Int) {
        // Example: bufferSize 1356 and numFrames 11 give 123 output samples, each the integer mean
        // of 11 * channels inputs.
        val outFrames = bufferSize / numFrames
        val stride = channels * numFrames
        val offset = startFrame * channels
        for (i in 0 until outFrames) {
            var value = 0
            val base = offset + i * stride
            for (j in 0 until stride) {
                value += samples[base + j].toInt()
            }
            averageBuffer[i] = (value / stride).toShort()
        }
    }

    /**
     * Returns samples itself when (frames + needed) * channels fits, otherwise a copy that keeps
     * the old samples and is 1.5 times larger, or exactly the requirement if that is bigger.
     * Example: size 2712, frames 2000, needed 500, 2 channels: 5000 needed, 4068 is too small, so
     * 5000. Callers must keep the returned array.
     */
    fun ensureOutputCapacity(samples: ShortArray, frames: Int, needed: Int): ShortArray {
        val required = (frames + needed) * channels
        if (required <= samples.size) return samples
        var newSize = samples.size * 3 / 2
        if (newSize < required) newSize = required
        return samples.copyOf(newSize)
    }

    // Returns the period with the smallest average difference and records the
    // smallest and largest average differences in minDiff and maxDiff.
    fun findPitchPeriod(samples: ShortArray, startFrame: Int, minP: Int, maxP: Int): Int {
        // minBest starts at 0, so the first period always passes the min test; maxDiffValue starts
        // at 0, so any period with a nonzero difference passes the max test.
        var minBest = 0
        var maxBest = 255
        var minDiffValue = 1L
        var maxDiffValue = 0L
        var period = minP
        while (period <= maxP) {
            var diff = 0L
            for (i in 0 until period) {
                // Sum of absolute differences between one period at startFrame and the period
                // right after it, so samples must hold startFrame + 2 * maxP entries.
                diff += abs((samples[startFrame + i] - samples[startFrame + period + i]).toInt())
            }
            // Compares average differences diff/period with minDiffValue/minBest by
            // cross-multiplying, which avoids division; Long keeps the products in range.
            if (minBest * diff < minDiffValue * period) {
                minDiffValue = diff
                minBest = period
            }
            if (maxBest * diff > maxDiffValue * period) {
                maxDiffValue = diff
                maxBest = period
            }
            period++
        }
        // Stored as per-frame averages for processBuffer's reliability test; if every difference
        // is zero, maxBest stays 255 and maxDiff becomes 0.
        minDiff = (minDiffValue / minBest).toInt()
        maxDiff = (maxDiffValue / maxBest).toInt()
        return minBest
    }

    // Cross-fades from rampA to rampB over the given number of frames.
    fun overlapAdd(
        frames: Int,
        out: ShortArray,
        outStart: Int,
        rampA: ShortArray,
        rampAStart: Int,
        rampB: ShortArray,
        rampBStart: Int,
    ) {
        // Zero frames leaves out untouched and avoids the division by frames below.
        if (frames <= 0) return
        for (ch in 0 until channels) {
            var outIndex = outStart * channels + ch
            var rampAIndex = rampAStart * channels + ch
            var rampBIndex = rampBStart * channels + ch
            for (i in 0 until frames) {
                // The weights fall linearly from rampA to rampB; with frames 4, rampA 100 and
                // rampB 0 the output is 100, 75, 50, 25.
                val alpha = frames - i
                out[outIndex] = ((rampA[rampAIndex] * alpha + rampB[rampBIndex] * i) / frames).toShort()
                outIndex += channels
                rampAIndex += channels
                rampBIndex += channels
            }
        }
    }

    fun processBuffer() {
        val speedValue = speed
        // Speeds within 0.00001 of 1 take the passthrough branch, which copies all input and
        // empties inputBuffer.
        if (speedValue > 1.00001f || speedValue < 0.99999f) {
            var position = 0
            // Each iteration needs a full bufferSize window ahead of position so the pitch search
            // stays inside valid input; the tail waits for the next call.
            while (position + bufferSize <= inputFrames) {
                val step: Int
                if (skipFrames > 0) {
                    // Copies frames owed from an earlier period operation, at most one window per
                    // iteration.
                    step = minOf(bufferSize, skipFrames)
                    copyToOutput(inputBuffer, position, step)
                    skipFrames -= step
                } else {
                    // Decimation factor for the coarse search: 44100 Hz gives 11, rates up to 7999
                    // Hz give 1.
                    val samplePeriod = if (sampleRate > 4000) sampleRate / 4000 else 1
                    val maxPitchPeriod = maxPeriod
                    val minPitchPeriod = minPeriod
                    val bestPitch: Int
                    // Mono input at rates up to 7999 Hz is searched directly. Otherwise a coarse
                    // search runs on averaged samples with bounds divided by samplePeriod,
                    // followed by a full-resolution search within four coarse steps of the result.
                    if (channels == 1 && samplePeriod == 1) {
                        bestPitch = findPitchPeriod(inputBuffer, position, minPitchPeriod, maxPitchPeriod)
                    } else {
                        downsample(inputBuffer, position, samplePeriod)
                        var candidate = findPitchPeriod(
                            averageBuffer,
                            0,
                            minPitchPeriod / samplePeriod,
                            maxPitchPeriod / samplePeriod,
                        )
                        if (samplePeriod != 1) {
                            // Example at 44100 Hz: coarse candidate 20 maps to 220, so the fine
                            // search covers 176..264 inside the 110..678 limits.
                            val min2 = (candidate * samplePeriod - samplePeriod * 4).coerceAtLeast(minPitchPeriod)
                            val max2 = (candidate * samplePeriod + samplePeriod * 4).coerceAtMost(maxPitchPeriod)
                            candidate = if (channels == 1) {
                                findPitchPeriod(inputBuffer, position, min2, max2)
                            } else {
                                // Multichannel input is mixed to mono with factor 1 so that the
                                // fine search compares frames, not interleaved samples.
                                downsample(inputBuffer, position, 1)
                                findPitchPeriod(averageBuffer, 0, min2, max2)
                            }
                        }
                        bestPitch = candidate
                    }
                    // Keep the previous period only when it is judged more reliable than the new one.
                    val retainedPitch = if (minDiff == 0 || pitchPeriod == 0 || maxDiff > minDiff * 3 || minDiff * 2 <= prevMinDiff * 3) {
                        bestPitch
                    } else {
                        pitchPeriod
                    }
                    prevMinDiff = minDiff
                    // Stores the newly found period even when retainedPitch reused the old one.
                    pitchPeriod = bestPitch

                    val currentSpeed = speed
                    val source = inputBuffer
                    if (currentSpeed > 1.0f) {
                        // Speeding up emits frames cross-faded output frames for retainedPitch +
                        // frames input frames. With pitch 100, speed 3 gives 50 out for 150 in.
                        // Speed 1.5 gives 100 out for 200 in, plus skipFrames 100 copied next, so
                        // 200 out for 300 in.
                        val frames = when {
                            currentSpeed >= 2.0f -> (retainedPitch / (currentSpeed - 1.0f)).toInt()
                            else -> {
                                skipFrames = ((2.0f - currentSpeed) * retainedPitch / (currentSpeed - 1.0f)).toInt()
                                retainedPitch
                            }
                        }
                        outputBuffer = ensureOutputCapacity(outputBuffer, outputFrames, frames)
                        overlapAdd(frames, outputBuffer, outputFrames, source, position, source, position + retainedPitch)
                        outputFrames += frames
                        step = retainedPitch + frames
                    } else {
                        // Slowing down copies one period, then cross-fades step frames from the
                        // next period back into the current one, emitting retainedPitch + step
                        // frames. With pitch 100, speed 0.25 gives step 33 and 133 out. Speed 0.75
                        // gives 200 out, then skipFrames 200 copied, so 400 out for 300 in.
                        if (currentSpeed < 0.5f) {
                            step = (retainedPitch * currentSpeed / (1.0f - currentSpeed)).toInt()
                        } else {
                            skipFrames = ((2.0f * currentSpeed - 1.0f) * retainedPitch / (1.0f - currentSpeed)).toInt()
                            step = retainedPitch
                        }
                        val required = retainedPitch + step
                        outputBuffer = ensureOutputCapacity(outputBuffer, outputFrames, required)
                        System.arraycopy(source, position * channels, outputBuffer, outputFrames * channels, retainedPitch * channels)
                        overlapAdd(step, outputBuffer, outputFrames + retainedPitch, source, position + retainedPitch, source, position)
                        outputFrames += required
                    }
                }
                position += step
            }
            // Moves unconsumed frames to the front of inputBuffer so that new frames can follow
            // them.
            val remaining = inputFrames - position
            System.arraycopy(inputBuffer, position * channels, inputBuffer, 0, channels * remaining)
            inputFrames = remaining
        } else {
            copyToOutput(inputBuffer, 0, inputFrames)
            inputFrames = 0
        }
    }
}
