/*
 * Scores each new RtkSolM velocity solution against the previous one, producing the course change
 * that gyroscope rotation does not explain, scaled by a speed-dependent tolerance, and the jump in
 * receiver clock drift expressed in meters. update is the entry point. It keeps the previous
 * solution, time, speed and course in fields, so calls must arrive in time order on one instance,
 * and the first call only seeds that state and returns zeros. The turn rate comes from the
 * relative rotation between the first and last gyroscope quaternions, which the static quaternion
 * helpers compute.
 */
package com.amap.location.gnss.algo.fence;

import com.amap.location.support.security.gnssrtk.RtkSolM;

import java.util.List;

public class CourseTracker {
    /**
     * Previous course in radians. It is in [0, 2π) except after the first call, where it comes
     * straight from atan2 in (−π, π]; headingMismatch wraps the difference, so both forms work.
     */
    double prevCourse;
    double prevSpeed;
    /**
     * null means no epoch has been seen yet, which sends update down the seeding path.
     */
    RtkSolM prevSol = null;
    long prevTime = 0;

    /**
     * Fixed 2° course tolerance in radians, about 0.0349. It keeps the combined tolerance in
     * headingMismatch at least this large, so that division never hits zero.
     */
    public static double courseToleranceRad() {
        double tol_course_deg = 2;
        return tol_course_deg / 180 * Math.PI;
    }

    /**
     * The tolerance falls linearly from 100° at speed 0 to 2.5° at speed 8, then drops 0.1° per
     * unit of speed until it reaches 0 at 33, where it is clamped. Example: speed 4 gives 100 −
     * 0.5 × 97.5 = 51.25°, about 0.894 rad.
     */
    public static double speedToleranceRad(double speed) {

        double tol_course_deg;
        if (speed < 8) {
            tol_course_deg = (100 - speed / 8 * (100 - 2.5)) / 180 * Math.PI;
        } else {
            tol_course_deg = (2.5 - (speed - 8) * 0.1) / 180 * Math.PI;
            tol_course_deg = tol_course_deg >= 0 ? tol_course_deg : 0;
        }
        return tol_course_deg;
    }

    /**
     * Returns by how many combined tolerances the absolute course change exceeds the
     * gyro-predicted rotation, floored at 0. Example: 350° now and 10° before wrap to −20°; with
     * no turn rate and both speeds at 33 or more, only the 2° term remains, so the result is 20 /
     * 2 = 10.
     */
    public static double headingMismatch(double heading,
                                         double speed,
                                         double prevHeading,
                                         double prevSpeed,
                                         double avgTurnRate,
                                         double deltaSec) {

        // wrap the heading change into [-PI, PI]
        heading = heading - prevHeading;
        heading = heading - Math.round(heading / 2 / Math.PI) * 2 * Math.PI;

        double spdTol = speedToleranceRad(speed);
        double prevSpdTol = speedToleranceRad(prevSpeed);
        double headingTol = courseToleranceRad();
        // Root-sum-square of the two speed tolerances and the course tolerance.
        double totalTol = Math.sqrt(Math.pow(spdTol, 2) +
                Math.pow(prevSpdTol, 2) +
                Math.pow(headingTol, 2));
        double mismatch = (Math.abs(heading) - Math.abs(avgTurnRate * deltaSec));

        mismatch = mismatch / totalTol;
        return mismatch > 0 ? mismatch : 0;
    }

    /**
     * Returns 0 for an empty list or when the first and last slots share a timestamp. Otherwise
     * the angle between the first and last quaternion is divided by their timestamp gap and
     * multiplied by 1e3; for example, 0.1 rad over a gap of 500 gives 0.2.
     */
    private static double averageTurnRate(List<MeasurementSlot> gyros,
                                          long prevTimeMillis,
                                          long gpsTsMillis) {
        float[] q_a;
        float[] q_b;
        double deltaSec;

        if (gyros.size() <= 0) {
            return 0;
        }
        q_a = gyros.get(0).quaternion;
        q_b = gyros.get(gyros.size() - 1).quaternion;
        deltaSec = gyros.get(gyros.size() - 1).timestamp - gyros.get(0).timestamp;

        double rad = quaternionAngle(q_a, q_b);

        return deltaSec == 0 ? 0 : (rad / deltaSec) * 1e3;
    }

    /**
     * Accumulates in float, so the square sum is rounded to float before the square root. Only the
     * first dim entries are read.
     */
    public static double vectorNorm(float[] a, int dim) {
        float sqrsum = 0;
        for (int i = 0; i < dim; i++) {
            sqrsum += a[i] * a[i];
        }
        return Math.sqrt(sqrsum);
    }

    /**
     * Quaternions are stored as x, y, z, w, with w at index 3. The vector part is negated and all
     * four components are divided by the norm, which equals the inverse for a unit quaternion; an
     * all-zero input yields NaN.
     */
    public static void quaternionInverse(float[] q, float[] invQ) {
        double sqrSum = 0.0;

        for (int i = 0; i < 3; i++) {
            invQ[i] = -q[i];
            sqrSum += Math.pow(q[i], 2);
        }
        invQ[3] = q[3];
        sqrSum += Math.pow(q[3],2);
        double norm = Math.pow(sqrSum, 0.5);

        for (int i = 0; i < 4; i++) {
            invQ[i] = (float) (invQ[i] / norm);
        }
    }

    /**
     * Hamilton product q1 × q2 in the same x, y, z, w layout. out must be separate from both
     * inputs, because its components are written while q1 and q2 are still being read.
     */
    public static void quaternionMultiply(float[] q1, float[] q2, float[] out) {

        out[0] = q1[3] * q2[0] + q1[0] * q2[3] + q1[1] * q2[2] - q1[2] * q2[1];
        out[1] = q1[3] * q2[1] - q1[0] * q2[2] + q1[1] * q2[3] + q1[2] * q2[0];
        out[2] = q1[3] * q2[2] + q1[0] * q2[1] - q1[1] * q2[0] + q1[2] * q2[3];

        out[3] = q1[3] * q2[3] - q1[0] * q2[0] - q1[1] * q2[1] - q1[2] * q2[2];
    }

    /**
     * Builds the relative rotation dq = q2 × q1⁻¹. acos(w) is half the rotation angle, and the
     * full angle 2θ is scaled by dq[2] / v, the share of the rotation axis along the third
     * component, giving a signed rotation about that axis. With no vector part the result is 0.
     */
    public static double quaternionAngle(float[] q1, float[] q2) {
        float[] dq = new float[4];
        float[] q1_inv = new float[4];

        quaternionInverse(q1, q1_inv);

        quaternionMultiply(q2, q1_inv, dq);

        double w = dq[3];
        double v = vectorNorm(dq, 3);
        double theta = Math.acos(w);
        theta = v < 0 ? theta * -1 : theta;
        double angle = v == 0 ? 0 : 2 * theta * (dq[2] / v);

        return angle;
    }


    /**
     * Returns {course mismatch, clock drift jump}. gpsTime is treated as milliseconds and scaled
     * by 1e-3 into seconds. speed[3] and speed[4] form the horizontal velocity, from which both
     * speed and course are taken.
     */
    public double[] update(RtkSolM nowSol, long gpsTime, List<MeasurementSlot> gyros) {
        double[] result = {0, 0};
        if (prevSol == null) {
            prevCourse = Math.atan2(nowSol.speed[3], nowSol.speed[4]);
            prevTime = gpsTime;
            prevSol = nowSol;
            prevSpeed =
                    Math.sqrt(Math.pow(nowSol.speed[3], 2) + Math.pow(nowSol.speed[4], 2));
            return result;
        }


        double avgTurnRate = averageTurnRate(gyros, prevTime, gpsTime);
        double timeDiff = (gpsTime - prevTime) * 1e-3;

        double speed =
                Math.sqrt(Math.pow(nowSol.speed[3], 2) + Math.pow(nowSol.speed[4], 2));
        double course = Math.atan2(nowSol.speed[3], nowSol.speed[4]);
        // Shifts atan2's (−π, π] result into [0, 2π).
        course = course < 0 ? course + 2 * Math.PI : course;

        // Across a gap of 4 s or more both results stay 0, yet the state below is still replaced,
        // so the next call compares against this epoch.
        if (timeDiff < 4) {
            result[0] = headingMismatch(course, speed, prevCourse,
                    prevSpeed, avgTurnRate, timeDiff);

            if (prevSol != null) {
                // clock drift difference scaled by the speed of light (m/s)
                result[1] = Math.abs(nowSol.dtr[0] - prevSol.dtr[0]) * 2.99792458E8;
            }
        }

        prevSol = nowSol;
        prevTime = gpsTime;
        prevSpeed = speed;
        prevCourse = course;

        return result;
    }

}
