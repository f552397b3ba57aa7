/*
 * Runs the badge physics while the lifecycle owner is resumed. onResume registers gravity and
 * acceleration listeners and posts a Choreographer frame. onSensorChanged turns readings into
 * gravity for the world and into shake impulses. doFrame integrates the world in sub-steps,
 * resolves wall and badge contacts and redraws the view. Frames keep being posted until every
 * badge has stayed slow for 0.4 s; the world is then frozen with touching set, and a shake, a
 * world reset from the view or a sensor event while not frozen posts the next frame. onPause
 * unregisters everything and clears the timing and filter state.
 */
package app.badge

import android.animation.ValueAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.view.Choreographer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sqrt

/**
 * While resumed, steps the [OverscrollPhysics] of [BadgeView.world] on every frame and feeds it
 * gravity and shakes from the device sensors.
 */
internal class SensorPhysicsDriver(
    activity: UserDetailActivity,
    private val badgeView: BadgeView,
) : DefaultLifecycleObserver, SensorEventListener, Choreographer.FrameCallback {
    private val appContext = activity.applicationContext
    private val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private val gravitySensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)

    /** Acceleration without gravity; used for shakes. */
    private val linearAccelSensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)

    /** Fallback: gravity and shakes are separated from it with a low-pass filter. */
    private val accelerometer: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    /** Whether sensors and frames are running; toggled in `onResume` / `onPause`. */
    internal var resumed = false

    /** Whether a Choreographer frame callback is posted. */
    private var frameScheduled = false

    /** Frame time of the previous frame in nanoseconds, 0 when there was none. */
    private var lastFrameTimeNs = 0L
    /**
     * Uptime of the last accepted shake; applyShake ignores further shakes for 150 ms after it.
     */
    private var lastShakeTimeMs = 0L

    /** Low-pass filtered accelerometer values (m/s^2). */
    private var filteredAccelX = 0f
    private var filteredAccelY = 0f
    /**
     * False until the first accelerometer sample seeds the filter, so the filter does not ramp up
     * from zero.
     */
    private var hasFilterSample = false
    /**
     * Gravity in px/s^2 for 1 g: a reading of 9.80665 m/s^2 times gravityScalePx / 9.80665 gives
     * exactly this value, i.e. 1000 dp/s^2.
     */
    private val gravityScalePx = badgeView.resources.displayMetrics.density * 1_000f

    /** Velocity in px/s added per 1 g of shake acceleration. */
    private val linearScalePx = badgeView.resources.displayMetrics.density * 1_667f

    init {
        // When the view resets the badges to their start positions, a frame is requested so they
        // start moving; scheduleFrame ignores this while paused.
        badgeView.onWorldReset = { scheduleFrame() }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    /** Pushes all badges when the acceleration exceeds 0.8 g, at most once every 150 ms. */
    fun applyShake(accelX: Float, accelY: Float) {
        val gx = accelX / 9.80665f
        val gy = accelY / 9.80665f
        // Example: a reading of 9.80665 m/s^2 along X gives hypot 1 g, above the 0.8 g threshold;
        // 5 m/s^2 gives about 0.51 g and is ignored.
        if (hypot(gx, gy) <= 0.8f) return
        val now = SystemClock.uptimeMillis()
        if (now - lastShakeTimeMs < 150L) return
        lastShakeTimeMs = now
        val w = badgeView.world
        val s = linearScalePx
        // X is negated and Y kept, as for gravity; at density 2, 1 g along X adds -3334 px/s to
        // every badge's velocityX.
        val fx = -gx * s
        val fy = gy * s
        if (fx.isInfinite() || fx.isNaN() || fy.isInfinite() || fy.isNaN()) return
        for (p in w.points) {
            p.velocityX += fx; p.velocityY += fy; w.limitVelocity(p)
        }
        // Clearing touching and dragTime unfreezes a resting world and restarts the 0.4 s rest
        // timer, so onSensorChanged then posts frames again.
        w.touching = false
        w.dragTime = 0f
    }

    override fun onPause(owner: LifecycleOwner) {
        if (!resumed) return
        resumed = false
        sensorManager?.unregisterListener(this)
        Choreographer.getInstance().removeFrameCallback(this)
        frameScheduled = false
        // Zero tells doFrame to use a 1/60 s step on the next first frame instead of the whole
        // paused time.
        lastFrameTimeNs = 0L
        // The next accelerometer sample re-seeds the filter after the pause.
        hasFilterSample = false
    }

    fun scheduleFrame() {
        // At most one callback is posted at a time; doFrame clears the flag before deciding
        // whether to post again.
        if (frameScheduled || !resumed) return
        frameScheduled = true
        Choreographer.getInstance().postFrameCallback(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Stay still when the system has animations turned off.
        val animationsEnabled = if (Build.VERSION.SDK_INT >= 26) {
            ValueAnimator.areAnimatorsEnabled()
        } else {
            Settings.Global.getFloat(appContext.contentResolver, "animator_duration_scale", 1f) != 0f
        }
        // Guarding on resumed keeps listeners from being registered twice; without a
        // SensorManager, resumed stays false and no frames run.
        if (resumed || !animationsEnabled) return
        val manager = sensorManager ?: return
        resumed = true

        // Starts from 1 g pointing straight down (+Y) until the first sensor reading arrives.
        badgeView.world.updateTouch(0f, gravityScalePx)
        val accel = accelerometer
        // Prefer the system gravity sensor, with linear acceleration (or the accelerometer) for shakes;
        // otherwise the accelerometer provides both.
        if (gravitySensor != null) {
            manager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_GAME)
            (linearAccelSensor ?: accel)?.let {
                manager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
            }
        } else {
            accel?.let { manager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
        }
        scheduleFrame()
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (!resumed) return
        val values = event.values
        val x = values[0]
        val y = values[1]
        // Non-finite readings are dropped so NaN never enters the filter, the gravity or the
        // velocities.
        if (x.isInfinite() || x.isNaN() || y.isInfinite() || y.isNaN()) return
        val gravityScale = gravityScalePx
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                if (!hasFilterSample) {
                    filteredAccelX = x
                    filteredAccelY = y
                    hasFilterSample = true
                } else {
                    // Low-pass with weight 0.2 for the new sample: a previous value of 0 and a
                    // reading of 10 give 2, then 3.6, then 4.88.
                    filteredAccelX = x * 0.19999999f + filteredAccelX * 0.8f
                    filteredAccelY = 0.19999999f * y + filteredAccelY * 0.8f
                }
                // Without a gravity sensor the filtered value is used as gravity.
                if (gravitySensor == null) {
                    val perG = gravityScale / 9.80665f
                    badgeView.world.updateTouch(-filteredAccelX * perG, filteredAccelY * perG)
                }
                // Raw minus filtered leaves the fast part of the signal, which is treated as shake
                // acceleration.
                applyShake(x - filteredAccelX, y - filteredAccelY)
            }
            Sensor.TYPE_GRAVITY -> {
                val perG = gravityScale / 9.80665f
                badgeView.world.updateTouch(-x * perG, y * perG)
            }
            Sensor.TYPE_LINEAR_ACCELERATION -> applyShake(x, y)
        }
        // A frozen world is not woken by gravity readings alone; only a shake, which clears
        // touching, restarts frames here.
        if (!badgeView.world.touching) scheduleFrame()
    }

    /** Advances the world by the frame time and keeps requesting frames until the badges come to rest. */
    override fun doFrame(frameTimeNanos: Long) {
        // Cleared first so that scheduleFrame at the end can post the next callback.
        frameScheduled = false
        if (!resumed) return

        // The first frame after a start or a freeze uses 1/60 s because no previous frame time
        // exists.
        val dt = if (lastFrameTimeNs == 0L) 0.016666668f else (frameTimeNanos - lastFrameTimeNs) / 1e9f
        lastFrameTimeNs = frameTimeNanos

        val w = badgeView.world
        var keepRunning = true
        // A frozen world is not stepped, but it is still redrawn once and no further frame is
        // requested.
        if (w.touching) {
            keepRunning = false
        } else {
            // Two badges touch when their centres are closer than this distance.
            val minDistance = 2 * w.radius
            // Skip while the world is smaller than a badge (not laid out yet) or the frame time is unusable.
            if (!(w.maxX < minDistance) && !(w.maxY < minDistance) && !dt.isInfinite() && !dt.isNaN()) {
                // Clamping to 1/30 s limits the jump after a long stall; a negative difference
                // becomes 0 and skips stepping.
                val step = dt.coerceIn(0f, 0.033333335f)
                if (step > 0f) {
                    // Sub-steps of at most 1/240 s, 1 to 8 per frame.
                    val substeps = ceil(step / 0.004166667f).toInt().coerceIn(1, 8)
                    val subDt = step / substeps
                    val points = w.points
                    val scale = w.scale
                    for (substep in 0 until substeps) {
                        // Dividing by 1 + k*dt damps the speed without a sign flip for any step;
                        // at 1/240 s this multiplies velocity by about 0.99958.
                        val linearDamping = 1f / (0.1f * subDt + 1f)
                        val angularDamping = 1f / (0.15f * subDt + 1f)
                        // Gravity, damping and motion.
                        for (p in points) {
                            p.velocityX = (w.touchX * subDt + p.velocityX) * linearDamping
                            p.velocityY = (w.touchY * subDt + p.velocityY) * linearDamping
                            p.angle *= angularDamping
                            w.limitVelocity(p)
                            p.positionX += p.velocityX * subDt
                            p.positionY += p.velocityY * subDt
                            // scale accumulates angle over time and is the rotation that onDraw
                            // turns into degrees.
                            p.scale += p.angle * subDt
                        }
                        // Two passes of walls plus pair contacts let a push from one contact be
                        // corrected by the walls and the other pairs.
                        for (pass in 0 until 2) {
                            for (p in points) {
                                w.checkWall(p)
                            }
                            // Push overlapping badges apart and exchange an impulse with friction and spin.
                            for (i in points.indices) {
                                for (j in i + 1 until points.size) {
                                    val first = points[i]
                                    val second = points[j]
                                    val dx = second.positionX - first.positionX
                                    val dy = second.positionY - first.positionY
                                    val distSq = dy * dy + dx * dx
                                    if (distSq >= minDistance * minDistance) continue
                                    val dist = sqrt(distSq)
                                    // Coincident centres have no direction, so +X is used as the
                                    // normal.
                                    val nx = if (dist > 0.0001f) dx / dist else 1f
                                    val ny = if (dist > 0.0001f) dy / dist else 0f
                                    // Each badge moves half the overlap, so the pair ends exactly
                                    // minDistance apart along the normal.
                                    val overlap = (minDistance - dist) / 2f
                                    val pushX = nx * overlap
                                    val pushY = overlap * ny
                                    first.positionX -= pushX
                                    first.positionY -= pushY
                                    second.positionX += pushX
                                    second.positionY += pushY

                                    val armX = nx * w.radius
                                    val armY = ny * w.radius
                                    val secondSpinX = second.angle * -armY
                                    val firstSpinX = first.angle * armY
                                    val secondSpinY = second.angle * -armX
                                    val firstSpinY = first.angle * armX
                                    // Relative velocity of the contact points along the normal,
                                    // including the spin contribution of each badge's arm.
                                    val relNormal =
                                        (second.velocityY + secondSpinY - (firstSpinY + first.velocityY)) * ny +
                                            (second.velocityX - secondSpinX - (first.velocityX - firstSpinX)) * nx
                                    // Already separating.
                                    if (relNormal >= 0f) continue

                                    // Slow contacts do not bounce.
                                    val restitution = if (-relNormal < 40f * scale) 0f else 0.35f
                                    // Both badges have equal mass, so the impulse is split evenly:
                                    // with relNormal -100 and restitution 0.35 each badge changes
                                    // by 67.5 along the normal.
                                    val impulse = -(restitution + 1f) * relNormal / 2f
                                    val impulseX = impulse * nx
                                    first.velocityX -= impulseX
                                    val impulseY = impulse * ny
                                    first.velocityY -= impulseY
                                    second.velocityX += impulseX
                                    second.velocityY += impulseY

                                    // Relative velocity is recomputed after the normal impulse, so
                                    // friction acts on the updated sliding speed.
                                    val relX = second.velocityX - secondSpinX - (first.velocityX - firstSpinX)
                                    val relY = secondSpinY + second.velocityY - (firstSpinY + first.velocityY)
                                    val relAlongNormal = relY * ny + relX * nx
                                    val slideX = relX - nx * relAlongNormal
                                    val slideY = relY - relAlongNormal * ny
                                    val slideSpeed = hypot(slideX, slideY)
                                    if (slideSpeed < 0.0001f) continue
                                    // Friction is the smaller of a sixth of the sliding speed and
                                    // 0.7 times the normal impulse, and opposes the slide.
                                    val friction = -min(slideSpeed / 6f, 0.7f * impulse)
                                    val frictionX = slideX * friction / slideSpeed
                                    val frictionY = friction * slideY / slideSpeed
                                    second.velocityX += frictionX
                                    second.velocityY += frictionY
                                    // The friction acting at the arm turns into a change of angle,
                                    // divided by the world's mass.
                                    second.angle = (-armX * frictionY + armY * frictionX) / w.mass + second.angle
                                    first.velocityX -= frictionX
                                    first.velocityY -= frictionY
                                    first.angle = (armX * -frictionY - armY * -frictionX) / w.mass + first.angle
                                }
                            }
                        }
                        for (p in points) {
                            w.checkWall(p)
                        }
                        // Keep the rotation within one turn.
                        for (p in points) {
                            val rotation = p.scale
                            if (rotation > 6.2831855f || rotation < -6.2831855f) {
                                // The remainder keeps the sign, so 7 becomes about 0.717 and -7
                                // becomes about -0.717.
                                p.scale = rotation % 6.2831855f
                            }
                        }
                    }

                    // Freeze once every badge has stayed slow for 0.4 s.
                    val restSpeed = scale * 12f
                    // Every badge must be below 12*scale in speed and 0.15 in angle; a single
                    // faster badge resets the timer.
                    if (points.all { hypot(it.velocityX, it.velocityY) < restSpeed && abs(it.angle) < 0.15f }) {
                        w.dragTime += step
                        // Once the slow time reaches 0.4 s, motion is zeroed and the current
                        // gravity is stored in touchStartX and touchStartY.
                        if (!(w.dragTime < 0.4f)) {
                            points.forEach { p ->
                                p.velocityX = 0f; p.velocityY = 0f; p.angle = 0f
                            }
                            w.touching = true
                            w.touchStartX = w.touchX
                            w.touchStartY = w.touchY
                        }
                    } else w.dragTime = 0f
                    keepRunning = !w.touching
                }
            }
        }
        badgeView.invalidate()
        // Stopping clears the frame time, so the next start again begins with a 1/60 s step.
        if (keepRunning) scheduleFrame() else lastFrameTimeNs = 0L
    }
}
