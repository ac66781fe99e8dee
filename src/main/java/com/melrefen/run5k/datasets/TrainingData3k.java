/*
 * Builds the scripted interval sequences for each day of a multi-week walk/jog plan, with one
 * static method per week and day, each returning a new list in playback order. Every sequence
 * opens with a five-minute warm-up and closes with a five-minute cool-down, with jog segments
 * between them that sometimes alternate with walks. In each constructor call, the second and third
 * arguments equal the lengths in seconds of the interval before and after it, and 0 marks either
 * end. All methods read the shared App.context for their spoken cues, so it must be set before any
 * of them is called.
 */
package com.melrefen.run5k.datasets;

import android.content.Context;

import com.melrefen.run5k.R;
import com.melrefen.run5k.utils.App;

import java.util.ArrayList;
import java.util.List;

import model.TrainingInterval;

/**
 * Holds no state of its own: every method reads the context again and allocates a fresh ArrayList,
 * so a caller can change the list it receives without affecting any later call.
 */
public class TrainingData3k {

    /**
     * Builds eleven intervals: warm-up, then five one-minute jogs with a one-minute walk between
     * each pair, then cool-down, for 300 + 5*60 + 4*60 + 300 = 1140 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w1d1() {
        // The context is read from a static field, so a null App.context makes the first getString
        // call throw NullPointerException before any interval is added.
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        // The previous length is 0 because nothing comes before the warm-up, and the next length
        // is 60 because it must match the first jog; change both together if a length changes.
        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 60, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(60, 60 * 5, 60, "Jogging", context.getString(R.string.voice_run_60s)));
        // Three walk/jog pairs sit between the first jog and the closing pair, which keeps the
        // walk and jog counts at four and five.
        for (int i=0 ; i<3; i++) {
            trainingIntervalList.add(new TrainingInterval(60, 60, 60, "Walking", context.getString(R.string.voice_walk_60s)));
            trainingIntervalList.add(new TrainingInterval(60, 60, 60, "Jogging", context.getString(R.string.voice_run_60s)));
        }
        // The last walk and jog are added after the loop because the final jog's next length is
        // the 300-second cool-down, not another 60-second walk.
        trainingIntervalList.add(new TrainingInterval(60, 60, 60, "Walking", context.getString(R.string.voice_walk_60s)));
        trainingIntervalList.add(new TrainingInterval(60, 60, 60* 5, " Jogging", context.getString(R.string.voice_run_60s)));
        // The next length of 0 marks the end of the sequence, and the previous length of 60
        // matches the jog just added.
        trainingIntervalList.add(new TrainingInterval(60* 5, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }

    /**
     * Same shape as week one, day one, but with four loop passes: thirteen intervals, six jogs and
     * five walks, for 300 + 6*60 + 5*60 + 300 = 1260 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w1d2() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 60, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(60, 60 * 5, 60, "Jogging", context.getString(R.string.voice_run_60s)));
        for (int i=0 ; i<4; i++) {
            trainingIntervalList.add(new TrainingInterval(60, 60, 60, "Walking", context.getString(R.string.voice_walk_60s)));
            trainingIntervalList.add(new TrainingInterval(60, 60, 60, "Jogging", context.getString(R.string.voice_run_60s)));
        }
        trainingIntervalList.add(new TrainingInterval(60, 60, 60, "Walking", context.getString(R.string.voice_walk_60s)));
        trainingIntervalList.add(new TrainingInterval(60, 60, 60* 5, " Jogging", context.getString(R.string.voice_run_60s)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * Same shape with 90-second jogs and walks and three loop passes: eleven intervals, for 300 +
     * 5*90 + 4*90 + 300 = 1410 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w1d3() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        // The next length becomes 90 here because the first jog is now 90 seconds long, and the
        // spoken cues switch to the 90-second strings to match.
        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 90, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(90, 60 * 5, 90, "Jogging", context.getString(R.string.voice_run_90s)));
        for (int i=0 ; i<3; i++) {
            trainingIntervalList.add(new TrainingInterval(90, 90, 90, "Walking", context.getString(R.string.voice_walk_90s)));
            trainingIntervalList.add(new TrainingInterval(90, 90, 90, "Jogging", context.getString(R.string.voice_run_90s)));
        }
        trainingIntervalList.add(new TrainingInterval(90, 90, 90, "Walking", context.getString(R.string.voice_walk_90s)));
        trainingIntervalList.add(new TrainingInterval(90, 90, 60* 5, " Jogging", context.getString(R.string.voice_run_90s)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 90, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * Four passes of 90-second walk/jog pairs give thirteen intervals, for 300 + 6*90 + 5*90 + 300
     * = 1590 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w2d1() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 90, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(90, 60 * 5, 90, "Jogging", context.getString(R.string.voice_run_90s)));
        for (int i=0 ; i<4; i++) {
            trainingIntervalList.add(new TrainingInterval(90, 90, 90, "Walking", context.getString(R.string.voice_walk_90s)));
            trainingIntervalList.add(new TrainingInterval(90, 90, 90, "Jogging", context.getString(R.string.voice_run_90s)));
        }
        trainingIntervalList.add(new TrainingInterval(90, 90, 90, "Walking", context.getString(R.string.voice_walk_90s)));
        trainingIntervalList.add(new TrainingInterval(90, 90, 60* 5, " Jogging", context.getString(R.string.voice_run_90s)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 90, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * The jogs last 120 seconds and the walks 60, so the neighbour arguments alternate: each walk
     * records 120 on both sides and each inner jog records 60 on both sides. The total is 300 +
     * 5*120 + 4*60 + 300 = 1440 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w2d2() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 120, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(120, 60 * 5, 60, "Jogging", context.getString(R.string.voice_run_2m)));
        for (int i=0 ; i<3; i++) {
            // Each voice string is chosen by the segment's own length, not its neighbours', so
            // this 60-second walk uses the 60-second cue while both its neighbour lengths are 120.
            trainingIntervalList.add(new TrainingInterval(60, 120, 120, "Walking", context.getString(R.string.voice_walk_60s)));
            trainingIntervalList.add(new TrainingInterval(120, 60, 60, "Jogging", context.getString(R.string.voice_run_2m)));
        }
        trainingIntervalList.add(new TrainingInterval(60, 120, 120, "Walking", context.getString(R.string.voice_walk_60s)));
        trainingIntervalList.add(new TrainingInterval(120, 60, 60* 5, " Jogging", context.getString(R.string.voice_run_2m)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 120, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * A single ten-minute jog between warm-up and cool-down, with no walks, gives three intervals
     * and 300 + 600 + 300 = 1200 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w2d3() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 60* 10, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(60* 10, 60 * 5, 60* 5, " Jogging", context.getString(R.string.voice_run_10m)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 60* 10, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * Three-minute jogs and one-minute walks with two loop passes give nine intervals, four jogs
     * and three walks, for 300 + 4*180 + 3*60 + 300 = 1500 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w3d1() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 180, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(180, 60 * 5, 60, "Jogging", context.getString(R.string.voice_run_3m)));
        for (int i=0 ; i<2; i++) {
            trainingIntervalList.add(new TrainingInterval(60, 180, 180, "Walking", context.getString(R.string.voice_walk_60s)));
            trainingIntervalList.add(new TrainingInterval(180, 60, 60, "Jogging", context.getString(R.string.voice_run_3m)));
        }
        trainingIntervalList.add(new TrainingInterval(60, 180, 180, "Walking", context.getString(R.string.voice_walk_60s)));
        // This closing jog's next length is the 300-second cool-down, while the loop jogs point to
        // a 60-second walk.
        trainingIntervalList.add(new TrainingInterval(180, 60, 60* 5, " Jogging", context.getString(R.string.voice_run_3m)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 180, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * Written out without a loop: two six-minute jogs around one two-minute walk, for 300 + 2*360
     * + 120 + 300 = 1440 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w3d2() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 360, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(360, 60 * 5, 120, "Jogging", context.getString(R.string.voice_run_6m)));
        trainingIntervalList.add(new TrainingInterval(120, 360, 360, "Walking", context.getString(R.string.voice_walk_2m)));
        trainingIntervalList.add(new TrainingInterval(360, 120, 60* 5, " Jogging", context.getString(R.string.voice_run_6m)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 360, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * One continuous twelve-minute jog, so both neighbours are the five-minute warm-up and
     * cool-down, for a total of 1320 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w3d3() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 60* 12, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(60* 12, 60 * 5, 60* 5, " Jogging", context.getString(R.string.voice_run_12m)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 60* 12, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * Three four-minute jogs separated by two 90-second walks, listed one by one, for 300 + 3*240
     * + 2*90 + 300 = 1500 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w4d1() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 240, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(240, 60 * 5, 90, "Jogging", context.getString(R.string.voice_run_4m)));
        trainingIntervalList.add(new TrainingInterval(90, 240, 240, "Walking", context.getString(R.string.voice_walk_90s)));
        trainingIntervalList.add(new TrainingInterval(240, 90, 90, "Jogging", context.getString(R.string.voice_run_4m)));
        trainingIntervalList.add(new TrainingInterval(90, 240, 240, "Walking", context.getString(R.string.voice_walk_90s)));
        trainingIntervalList.add(new TrainingInterval(240, 90, 60* 5, " Jogging", context.getString(R.string.voice_run_4m)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 240, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * Two seven-minute jogs around a two-minute walk, for 300 + 2*420 + 120 + 300 = 1560 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w4d2() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 420, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(420, 60 * 5, 120, "Jogging", context.getString(R.string.voice_run_7m)));
        trainingIntervalList.add(new TrainingInterval(120, 420, 420, "Walking", context.getString(R.string.voice_walk_2m)));
        trainingIntervalList.add(new TrainingInterval(420, 120, 60* 5, " Jogging", context.getString(R.string.voice_run_7m)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 420, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * One fourteen-minute jog, seen by the warm-up and cool-down as their next and previous
     * length, for 1440 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w4d3() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 60* 14, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(60* 14, 60 * 5, 60* 5, " Jogging", context.getString(R.string.voice_run_14m)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 60* 14, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * Three five-minute jogs with 90-second walks, for 300 + 3*300 + 2*90 + 300 = 1680 seconds.
     * Because the jogs and the warm-up are both 300 seconds, many neighbour arguments here read
     * 60*5.
     */
    public static List<TrainingInterval> getTrainingData_w5d1() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 60* 5, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 60 * 5, 90, "Jogging", context.getString(R.string.voice_run_5m)));
        trainingIntervalList.add(new TrainingInterval(90, 60* 5, 60* 5, "Walking", context.getString(R.string.voice_walk_90s)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 90, 90, "Jogging", context.getString(R.string.voice_run_5m)));
        trainingIntervalList.add(new TrainingInterval(90, 60* 5, 60* 5, "Walking", context.getString(R.string.voice_walk_90s)));
        // The third argument 60*5 is the cool-down's length and happens to equal this jog's own
        // length; both would need updating separately if either changed.
        trainingIntervalList.add(new TrainingInterval(60* 5, 90, 60* 5, " Jogging", context.getString(R.string.voice_run_5m)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 60* 5, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * Two nine-minute jogs around a two-minute walk, for 300 + 2*540 + 120 + 300 = 1800 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w5d2() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 60* 9, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(60* 9, 60 * 5, 120, "Jogging", context.getString(R.string.voice_run_9m)));
        trainingIntervalList.add(new TrainingInterval(120, 60* 9, 60* 9, "Walking", context.getString(R.string.voice_walk_2m)));
        trainingIntervalList.add(new TrainingInterval(60* 9, 120, 60* 5, " Jogging", context.getString(R.string.voice_run_9m)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 60* 9, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * One eighteen-minute jog, for 300 + 1080 + 300 = 1680 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w5d3() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 60* 18, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(60* 18, 60 * 5, 60* 5, " Jogging", context.getString(R.string.voice_run_18m)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 60* 18, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * The two jogs differ in length, ten minutes then eight, so the walk between them has unequal
     * neighbours. The total is 300 + 600 + 120 + 480 + 300 = 1800 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w6d1() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 60* 10, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(60* 10, 60 * 5, 120, "Jogging", context.getString(R.string.voice_run_10m)));
        // The previous length 600 is the ten-minute jog and the next length 480 is the
        // eight-minute jog, which is why this walk's two neighbour arguments differ.
        trainingIntervalList.add(new TrainingInterval(120, 60* 10, 60* 8, "Walking", context.getString(R.string.voice_walk_2m)));
        // This jog's cue is the eight-minute string, matching its own 480-second length rather
        // than the first jog's ten minutes.
        trainingIntervalList.add(new TrainingInterval(60* 8, 120, 60* 5, " Jogging", context.getString(R.string.voice_run_8m)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 60* 8, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * Builds the same three intervals as week two, day three: one ten-minute jog, for 1200
     * seconds.
     */
    public static List<TrainingInterval> getTrainingData_w6d2() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 60* 10, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(60* 10, 60 * 5, 60* 5, " Jogging", context.getString(R.string.voice_run_10m)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 60* 10, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
    /**
     * One twenty-minute jog, the longest single segment in these sequences, for 300 + 1200 + 300 =
     * 1800 seconds.
     */
    public static List<TrainingInterval> getTrainingData_w6d3() {
        Context context = App.context;
        List<TrainingInterval> trainingIntervalList = new ArrayList<>();

        // The next length 60*20 must match the jog added on the following line, just as the
        // cool-down's previous length must.
        trainingIntervalList.add(new TrainingInterval(60 * 5, 0, 60* 20, "Warm up", context.getString(R.string.voice_warmup)));
        trainingIntervalList.add(new TrainingInterval(60* 20, 60 * 5, 60* 5, " Jogging", context.getString(R.string.voice_run_20m)));
        trainingIntervalList.add(new TrainingInterval(60* 5, 60* 20, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingIntervalList;
    }
}
