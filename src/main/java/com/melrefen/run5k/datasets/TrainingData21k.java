/*
 * Builds the fixed interval lists for a thirteen-week plan, with one static method per week and
 * day that returns a new ArrayList of TrainingInterval entries in list order. Non-rest methods
 * read the shared static App.context and resolve every voice prompt through getString, so that
 * field must be non-null before any of them is called. Rest methods build a single all-zero entry
 * with a null prompt and never read App.context. Within every list, each entry's second number
 * repeats the first number of the entry before it, and its third number repeats the first number
 * of the entry after it, with 0 where there is no neighbour. Nothing is cached or kept between
 * calls.
 */
package com.melrefen.run5k.datasets;

import android.content.Context;

import com.melrefen.run5k.R;
import com.melrefen.run5k.utils.App;

import java.util.ArrayList;
import java.util.List;

import model.TrainingInterval;

/**
 * Has no fields and no instance state, and every method is static. A caller picks a day by method
 * name and gets a list it can change without affecting any later call.
 */
public class TrainingData21k {

    /**
     * Three-minute jog pattern with a warm-up, one jog, six walk/jog pairs, a closing walk and a
     * cool-down, which makes 16 entries. The first arguments sum to 300 + 180 + 6 × (120 + 180) +
     * 120 + 300 = 2700, and the seven jogs of 180 give 1260 of that.
     */
    public static List<TrainingInterval> getTrainingData_w1d1() {
        // App.context is read once per call and then dereferenced for every prompt. If it is null,
        // the first getString call throws NullPointerException and no list is returned.
        Context mContext = App.context;

        // Because each call makes a new list, a caller that removes or reorders entries does not
        // change what any other call returns.
        List<TrainingInterval> trainingData_w1d1 = new ArrayList<>();

        // The second argument is 0 because no entry comes first. The third argument, 180, matches
        // the jog that follows.
        trainingData_w1d1.add(new TrainingInterval(300, 0, 180, "Warm up", mContext.getString(R.string.voice_warmup)));
        // This jog sits outside the loop because its neighbours are the warm-up (300) and the
        // first walk (120). A loop jog always has 120 on both sides, so this entry cannot be one
        // of them.
        trainingData_w1d1.add(new TrainingInterval(180, 300, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        // Each pass appends a walk and then a jog, so six passes add 12 entries and leave a jog
        // last for the closing walk to follow.
        for (int i = 0; i < 6; i++) {
            // Inside the loop a walk always sits between two 180 jogs, so both of its neighbour
            // arguments are 180.
            trainingData_w1d1.add(new TrainingInterval(120, 180, 180, "Walking", mContext.getString(R.string.voice_walk_2m)));
            // The third argument 120 suits every pass: the next entry is either the next pass's
            // walk or the closing walk, and both are 120 long.
            trainingData_w1d1.add(new TrainingInterval(180, 120, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        }
        // The closing walk differs from the loop walk only in its third argument, 300, which comes
        // from the cool-down after it.
        trainingData_w1d1.add(new TrainingInterval(120, 180, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        // The third argument 0 marks the end of the list. The 120 repeats the closing walk before
        // it.
        trainingData_w1d1.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        // Returns 16 entries in the order they were appended.
        return trainingData_w1d1;
    }

    /**
     * Cross-training day with three entries: a warm-up, one 1800 cross-train block and a
     * cool-down, totalling 2400. The warm-up's third argument is 1800 here, not 180, because its
     * neighbour is the block.
     */
    public static List<TrainingInterval> getTrainingData_w1d2() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w1d2 = new ArrayList<>();

        // The warm-up still has 0 as its second argument because it is first in the list.
        trainingData_w1d2.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        // Both neighbour arguments of the block are 300, matching the warm-up before it and the
        // cool-down after it.
        trainingData_w1d2.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        // The cool-down's second argument is 1800, mirroring the block before it, and its third is
        // 0 because nothing follows.
        trainingData_w1d2.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w1d2;
    }

    /**
     * Same sequence and values as getTrainingData_w1d1: six walk/jog pairs, 16 entries and a
     * first-argument total of 2700.
     */
    public static List<TrainingInterval> getTrainingData_w1d3() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w1d3 = new ArrayList<>();

        trainingData_w1d3.add(new TrainingInterval(300, 0, 180, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w1d3.add(new TrainingInterval(180, 300, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        // Changing this count only changes how many middle pairs there are. The entries before and
        // after the loop need no edit, because each pass leaves a jog whose third argument already
        // fits the closing walk.
        for (int i = 0; i < 6; i++) {
            trainingData_w1d3.add(new TrainingInterval(120, 180, 180, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w1d3.add(new TrainingInterval(180, 120, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        }
        trainingData_w1d3.add(new TrainingInterval(120, 180, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w1d3.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w1d3;
    }

    /**
     * Same as the first day of this week: 16 entries, seven jogs of 180 and a total of 2700.
     */
    public static List<TrainingInterval> getTrainingData_w1d4() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w1d4 = new ArrayList<>();

        trainingData_w1d4.add(new TrainingInterval(300, 0, 180, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w1d4.add(new TrainingInterval(180, 300, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        // Six passes give twelve loop entries; adding the four fixed entries before and after
        // gives the 16.
        for (int i = 0; i < 6; i++) {
            trainingData_w1d4.add(new TrainingInterval(120, 180, 180, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w1d4.add(new TrainingInterval(180, 120, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        }
        trainingData_w1d4.add(new TrainingInterval(120, 180, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w1d4.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w1d4;
    }

    /**
     * Same three entries as the other cross-training days, totalling 300 + 1800 + 300 = 2400.
     */
    public static List<TrainingInterval> getTrainingData_w1d5() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w1d5 = new ArrayList<>();

        trainingData_w1d5.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w1d5.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w1d5.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w1d5;
    }

    /**
     * Five walk/jog pairs instead of six, so 14 entries and 300 + 180 + 5 × 300 + 120 + 300 =
     * 2400, one pair (300) shorter than day 1.
     */
    public static List<TrainingInterval> getTrainingData_w1d6() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w1d6 = new ArrayList<>();

        trainingData_w1d6.add(new TrainingInterval(300, 0, 180, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w1d6.add(new TrainingInterval(180, 300, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        // If the count were 0, the jog before the loop would be followed directly by the closing
        // walk. The neighbour values would still line up, since that walk's second argument is 180
        // and the jog's third is 120.
        for (int i = 0; i < 5; i++) {
            trainingData_w1d6.add(new TrainingInterval(120, 180, 180, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w1d6.add(new TrainingInterval(180, 120, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        }
        trainingData_w1d6.add(new TrainingInterval(120, 180, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w1d6.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        // Returns 14 entries, six of them jogs of 180.
        return trainingData_w1d6;
    }

    /**
     * Rest day: one entry whose three numbers are all 0 and whose prompt is null. App.context is
     * never read here, so this method works even while it is unset.
     */
    public static List<TrainingInterval> getTrainingData_w1d7() {

        List<TrainingInterval> trainingData_w1d7 = new ArrayList<>();

        // The null prompt is passed straight to the constructor, so whatever reads the prompt
        // receives null for this entry.
        trainingData_w1d7.add(new TrainingInterval(0, 0, 0, "Rest", null));

        // Always returns a list of exactly one entry, never an empty list.
        return trainingData_w1d7;
    }

    /**
     * Repeats the first week's run: six pairs, 16 entries, total 2700.
     */
    public static List<TrainingInterval> getTrainingData_w2d1() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w2d1 = new ArrayList<>();

        // Warm-up third argument 180, matching the three-minute jog.
        trainingData_w2d1.add(new TrainingInterval(300, 0, 180, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w2d1.add(new TrainingInterval(180, 300, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        for (int i = 0; i < 6; i++) {
            trainingData_w2d1.add(new TrainingInterval(120, 180, 180, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w2d1.add(new TrainingInterval(180, 120, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        }
        trainingData_w2d1.add(new TrainingInterval(120, 180, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w2d1.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w2d1;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w2d2() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w2d2 = new ArrayList<>();

        trainingData_w2d2.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w2d2.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w2d2.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w2d2;
    }

    /**
     * Six walk/jog pairs as on day 1 of this week: 16 entries, 2700.
     */
    public static List<TrainingInterval> getTrainingData_w2d3() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w2d3 = new ArrayList<>();

        trainingData_w2d3.add(new TrainingInterval(300, 0, 180, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w2d3.add(new TrainingInterval(180, 300, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        for (int i = 0; i < 6; i++) {
            trainingData_w2d3.add(new TrainingInterval(120, 180, 180, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w2d3.add(new TrainingInterval(180, 120, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        }
        trainingData_w2d3.add(new TrainingInterval(120, 180, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w2d3.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w2d3;
    }

    /**
     * Seven walk/jog pairs, giving 18 entries and 900 + 7 × 300 = 3000, one pair more than days 1
     * and 3 of this week. The eight jogs of 180 sum to 1440.
     */
    public static List<TrainingInterval> getTrainingData_w2d4() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w2d4 = new ArrayList<>();

        trainingData_w2d4.add(new TrainingInterval(300, 0, 180, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w2d4.add(new TrainingInterval(180, 300, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        // Seven passes add 14 entries. The shared rule for this pattern is that entries = 2 ×
        // passes + 4 and total = 900 + 300 × passes.
        for (int i = 0; i < 7; i++) {
            trainingData_w2d4.add(new TrainingInterval(120, 180, 180, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w2d4.add(new TrainingInterval(180, 120, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        }
        trainingData_w2d4.add(new TrainingInterval(120, 180, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w2d4.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w2d4;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w2d5() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w2d5 = new ArrayList<>();

        trainingData_w2d5.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w2d5.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w2d5.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w2d5;
    }

    /**
     * Seven pairs like day 4: 18 entries, total 3000.
     */
    public static List<TrainingInterval> getTrainingData_w2d6() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w2d6 = new ArrayList<>();

        trainingData_w2d6.add(new TrainingInterval(300, 0, 180, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w2d6.add(new TrainingInterval(180, 300, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        // Same seven passes as day 4, so the two lists hold equal values in the same order.
        for (int i = 0; i < 7; i++) {
            trainingData_w2d6.add(new TrainingInterval(120, 180, 180, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w2d6.add(new TrainingInterval(180, 120, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        }
        trainingData_w2d6.add(new TrainingInterval(120, 180, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w2d6.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w2d6;
    }

    /**
     * Rest day with a single all-zero entry and a null prompt; App.context is not read.
     */
    public static List<TrainingInterval> getTrainingData_w2d7() {

        List<TrainingInterval> trainingData_w2d7 = new ArrayList<>();

        trainingData_w2d7.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w2d7;
    }

    /**
     * Seven three-minute pairs: 18 entries, total 3000.
     */
    public static List<TrainingInterval> getTrainingData_w3d1() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w3d1 = new ArrayList<>();

        trainingData_w3d1.add(new TrainingInterval(300, 0, 180, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w3d1.add(new TrainingInterval(180, 300, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        // Seven passes, matching the longer runs of the previous week.
        for (int i = 0; i < 7; i++) {
            trainingData_w3d1.add(new TrainingInterval(120, 180, 180, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w3d1.add(new TrainingInterval(180, 120, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        }
        trainingData_w3d1.add(new TrainingInterval(120, 180, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w3d1.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w3d1;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w3d2() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w3d2 = new ArrayList<>();

        trainingData_w3d2.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w3d2.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w3d2.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w3d2;
    }

    /**
     * Seven three-minute pairs: 18 entries, total 3000.
     */
    public static List<TrainingInterval> getTrainingData_w3d3() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w3d3 = new ArrayList<>();

        trainingData_w3d3.add(new TrainingInterval(300, 0, 180, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w3d3.add(new TrainingInterval(180, 300, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        for (int i = 0; i < 7; i++) {
            trainingData_w3d3.add(new TrainingInterval(120, 180, 180, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w3d3.add(new TrainingInterval(180, 120, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        }
        trainingData_w3d3.add(new TrainingInterval(120, 180, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w3d3.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w3d3;
    }

    /**
     * Four-minute jog variant with two-minute walks, using voice_run_4m for every jog. Six pairs
     * give 16 entries and 300 + 240 + 6 × (120 + 240) + 120 + 300 = 3120, with seven jogs of 240
     * summing to 1680.
     */
    public static List<TrainingInterval> getTrainingData_w3d4() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w3d4 = new ArrayList<>();

        // Third argument 240 here, not 180, because the jog that follows is 240 long.
        trainingData_w3d4.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        // Second argument 300 from the warm-up and third argument 120 from the first walk, which
        // keeps this jog outside the loop.
        trainingData_w3d4.add(new TrainingInterval(240, 300, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 6; i++) {
            // In this variant a walk's neighbour arguments are 240 on both sides. They have to
            // follow the jog length whenever that length changes.
            trainingData_w3d4.add(new TrainingInterval(120, 240, 240, "Walking", mContext.getString(R.string.voice_walk_2m)));
            // The third argument 120 again fits both the next pass's walk and the closing walk.
            trainingData_w3d4.add(new TrainingInterval(240, 120, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        // The closing walk's second argument is 240, repeating the last loop jog.
        trainingData_w3d4.add(new TrainingInterval(120, 240, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        // The cool-down's second argument is 120, from the two-minute closing walk.
        trainingData_w3d4.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w3d4;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w3d5() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w3d5 = new ArrayList<>();

        trainingData_w3d5.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w3d5.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w3d5.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w3d5;
    }

    /**
     * Back to three-minute jogs with nine pairs: 22 entries and 900 + 9 × 300 = 3600, with ten
     * jogs of 180 summing to 1800.
     */
    public static List<TrainingInterval> getTrainingData_w3d6() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w3d6 = new ArrayList<>();

        trainingData_w3d6.add(new TrainingInterval(300, 0, 180, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w3d6.add(new TrainingInterval(180, 300, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        // Nine passes add 18 entries, the most so far for the three-minute pattern.
        for (int i = 0; i < 9; i++) {
            trainingData_w3d6.add(new TrainingInterval(120, 180, 180, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w3d6.add(new TrainingInterval(180, 120, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        }
        trainingData_w3d6.add(new TrainingInterval(120, 180, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w3d6.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w3d6;
    }

    /**
     * Rest day with a single all-zero entry and a null prompt.
     */
    public static List<TrainingInterval> getTrainingData_w3d7() {

        List<TrainingInterval> trainingData_w3d7 = new ArrayList<>();

        trainingData_w3d7.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w3d7;
    }

    /**
     * Seven three-minute pairs: 18 entries, total 3000.
     */
    public static List<TrainingInterval> getTrainingData_w4d1() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w4d1 = new ArrayList<>();

        trainingData_w4d1.add(new TrainingInterval(300, 0, 180, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w4d1.add(new TrainingInterval(180, 300, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        for (int i = 0; i < 7; i++) {
            trainingData_w4d1.add(new TrainingInterval(120, 180, 180, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w4d1.add(new TrainingInterval(180, 120, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        }
        trainingData_w4d1.add(new TrainingInterval(120, 180, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w4d1.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w4d1;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w4d2() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w4d2 = new ArrayList<>();

        trainingData_w4d2.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w4d2.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w4d2.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w4d2;
    }

    /**
     * Seven three-minute pairs: 18 entries, total 3000.
     */
    public static List<TrainingInterval> getTrainingData_w4d3() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w4d3 = new ArrayList<>();

        trainingData_w4d3.add(new TrainingInterval(300, 0, 180, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w4d3.add(new TrainingInterval(180, 300, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        for (int i = 0; i < 7; i++) {
            trainingData_w4d3.add(new TrainingInterval(120, 180, 180, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w4d3.add(new TrainingInterval(180, 120, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        }
        trainingData_w4d3.add(new TrainingInterval(120, 180, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w4d3.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w4d3;
    }

    /**
     * Four-minute jogs with two-minute walks and six pairs: 16 entries, total 3120.
     */
    public static List<TrainingInterval> getTrainingData_w4d4() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w4d4 = new ArrayList<>();

        trainingData_w4d4.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w4d4.add(new TrainingInterval(240, 300, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        // Six passes. For this variant, total = 960 + 360 × passes, so 960 + 2160 = 3120.
        for (int i = 0; i < 6; i++) {
            trainingData_w4d4.add(new TrainingInterval(120, 240, 240, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w4d4.add(new TrainingInterval(240, 120, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w4d4.add(new TrainingInterval(120, 240, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w4d4.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w4d4;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w4d5() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w4d5 = new ArrayList<>();

        trainingData_w4d5.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w4d5.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w4d5.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w4d5;
    }

    /**
     * Eleven three-minute pairs: 26 entries and 900 + 11 × 300 = 4200, with twelve jogs of 180
     * summing to 2160.
     */
    public static List<TrainingInterval> getTrainingData_w4d6() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w4d6 = new ArrayList<>();

        trainingData_w4d6.add(new TrainingInterval(300, 0, 180, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w4d6.add(new TrainingInterval(180, 300, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        // Eleven passes add 22 entries. Each extra pass adds two entries and 300 to the total.
        for (int i = 0; i < 11; i++) {
            trainingData_w4d6.add(new TrainingInterval(120, 180, 180, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w4d6.add(new TrainingInterval(180, 120, 120, "Jogging", mContext.getString(R.string.voice_run_3m)));
        }
        trainingData_w4d6.add(new TrainingInterval(120, 180, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w4d6.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w4d6;
    }

    /**
     * Rest day with a single all-zero entry and a null prompt.
     */
    public static List<TrainingInterval> getTrainingData_w4d7() {

        List<TrainingInterval> trainingData_w4d7 = new ArrayList<>();

        trainingData_w4d7.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w4d7;
    }

    /**
     * Four-minute jogs with two-minute walks and six pairs: 16 entries, total 3120.
     */
    public static List<TrainingInterval> getTrainingData_w5d1() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w5d1 = new ArrayList<>();

        trainingData_w5d1.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w5d1.add(new TrainingInterval(240, 300, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 6; i++) {
            trainingData_w5d1.add(new TrainingInterval(120, 240, 240, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w5d1.add(new TrainingInterval(240, 120, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w5d1.add(new TrainingInterval(120, 240, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w5d1.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w5d1;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w5d2() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w5d2 = new ArrayList<>();

        trainingData_w5d2.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w5d2.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w5d2.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w5d2;
    }

    /**
     * In this week the rest entry is returned for day 3 as well as day 7. It is the same single
     * all-zero entry with a null prompt.
     */
    public static List<TrainingInterval> getTrainingData_w5d3() {

        List<TrainingInterval> trainingData_w5d3 = new ArrayList<>();

        trainingData_w5d3.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w5d3;
    }

    /**
     * Four-minute jogs with 60 walks, using voice_walk_60s for every walk. Eight pairs give 20
     * entries and 300 + 240 + 8 × (60 + 240) + 60 + 300 = 3300, with nine jogs of 240 summing to
     * 2160.
     */
    public static List<TrainingInterval> getTrainingData_w5d4() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w5d4 = new ArrayList<>();

        // The warm-up's third argument is 240 because the first jog is the four-minute one.
        trainingData_w5d4.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        // The third argument is 60 here because the first walk in this variant is 60 long.
        trainingData_w5d4.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        // Eight passes. For this variant, entries = 2 × passes + 4 and total = 900 + 300 × passes,
        // so 20 and 3300.
        for (int i = 0; i < 8; i++) {
            // Both neighbour arguments are 240, and the walk prompt switches to the 60 resource to
            // match the shorter walk.
            trainingData_w5d4.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            // The third argument 60 fits both the next pass's walk and the closing walk.
            trainingData_w5d4.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        // The closing walk keeps the 60 length and prompt but takes 300 as its third argument from
        // the cool-down.
        trainingData_w5d4.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        // The cool-down's second argument is 60, from the closing walk.
        trainingData_w5d4.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w5d4;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w5d5() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w5d5 = new ArrayList<>();

        trainingData_w5d5.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w5d5.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w5d5.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w5d5;
    }

    /**
     * Seven four-minute/60 pairs: 18 entries, 900 + 7 × 300 = 3000.
     */
    public static List<TrainingInterval> getTrainingData_w5d6() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w5d6 = new ArrayList<>();

        trainingData_w5d6.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w5d6.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        // Seven passes, one fewer than day 4 of this week.
        for (int i = 0; i < 7; i++) {
            trainingData_w5d6.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w5d6.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w5d6.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w5d6.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w5d6;
    }

    /**
     * Rest day with a single all-zero entry and a null prompt.
     */
    public static List<TrainingInterval> getTrainingData_w5d7() {

        List<TrainingInterval> trainingData_w5d7 = new ArrayList<>();

        trainingData_w5d7.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w5d7;
    }

    /**
     * Four-minute jogs with two-minute walks and six pairs: 16 entries, total 3120.
     */
    public static List<TrainingInterval> getTrainingData_w6d1() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w6d1 = new ArrayList<>();

        trainingData_w6d1.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w6d1.add(new TrainingInterval(240, 300, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 6; i++) {
            trainingData_w6d1.add(new TrainingInterval(120, 240, 240, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w6d1.add(new TrainingInterval(240, 120, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w6d1.add(new TrainingInterval(120, 240, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w6d1.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w6d1;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w6d2() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w6d2 = new ArrayList<>();

        trainingData_w6d2.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w6d2.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w6d2.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w6d2;
    }

    /**
     * Same values as day 1 of this week: six pairs, 16 entries, 3120.
     */
    public static List<TrainingInterval> getTrainingData_w6d3() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w6d3 = new ArrayList<>();

        trainingData_w6d3.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w6d3.add(new TrainingInterval(240, 300, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 6; i++) {
            trainingData_w6d3.add(new TrainingInterval(120, 240, 240, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w6d3.add(new TrainingInterval(240, 120, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w6d3.add(new TrainingInterval(120, 240, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w6d3.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w6d3;
    }

    /**
     * Four-minute jogs with 60 walks and eight pairs: 20 entries, total 3300.
     */
    public static List<TrainingInterval> getTrainingData_w6d4() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w6d4 = new ArrayList<>();

        trainingData_w6d4.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w6d4.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 8; i++) {
            trainingData_w6d4.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w6d4.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w6d4.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w6d4.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w6d4;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w6d5() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w6d5 = new ArrayList<>();

        trainingData_w6d5.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w6d5.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w6d5.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w6d5;
    }

    /**
     * Thirteen four-minute/60 pairs: 30 entries and 900 + 13 × 300 = 4800. The fourteen jogs of
     * 240 account for 3360 of that.
     */
    public static List<TrainingInterval> getTrainingData_w6d6() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w6d6 = new ArrayList<>();

        trainingData_w6d6.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w6d6.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        // Thirteen passes add 26 entries. The entries around the loop stay the same as in the
        // eight-pass days.
        for (int i = 0; i < 13; i++) {
            trainingData_w6d6.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w6d6.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w6d6.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w6d6.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        // Returns 30 entries, the longest list up to this point.
        return trainingData_w6d6;
    }

    /**
     * Rest day with a single all-zero entry and a null prompt.
     */
    public static List<TrainingInterval> getTrainingData_w6d7() {

        List<TrainingInterval> trainingData_w6d7 = new ArrayList<>();

        trainingData_w6d7.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w6d7;
    }

    /**
     * Four-minute jogs with two-minute walks and six pairs: 16 entries, total 3120.
     */
    public static List<TrainingInterval> getTrainingData_w7d1() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w7d1 = new ArrayList<>();

        trainingData_w7d1.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w7d1.add(new TrainingInterval(240, 300, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 6; i++) {
            trainingData_w7d1.add(new TrainingInterval(120, 240, 240, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w7d1.add(new TrainingInterval(240, 120, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w7d1.add(new TrainingInterval(120, 240, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w7d1.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w7d1;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w7d2() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w7d2 = new ArrayList<>();

        trainingData_w7d2.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w7d2.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w7d2.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w7d2;
    }

    /**
     * Six four-minute/two-minute pairs as on day 1: 16 entries, 3120.
     */
    public static List<TrainingInterval> getTrainingData_w7d3() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w7d3 = new ArrayList<>();

        trainingData_w7d3.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w7d3.add(new TrainingInterval(240, 300, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 6; i++) {
            trainingData_w7d3.add(new TrainingInterval(120, 240, 240, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w7d3.add(new TrainingInterval(240, 120, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w7d3.add(new TrainingInterval(120, 240, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w7d3.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w7d3;
    }

    /**
     * Four-minute jogs with 60 walks and eight pairs: 20 entries, total 3300.
     */
    public static List<TrainingInterval> getTrainingData_w7d4() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w7d4 = new ArrayList<>();

        trainingData_w7d4.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w7d4.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 8; i++) {
            trainingData_w7d4.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w7d4.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w7d4.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w7d4.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w7d4;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w7d5() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w7d5 = new ArrayList<>();

        trainingData_w7d5.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w7d5.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w7d5.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w7d5;
    }

    /**
     * Fifteen four-minute/60 pairs: 34 entries and 900 + 15 × 300 = 5400, with sixteen jogs of 240
     * summing to 3840.
     */
    public static List<TrainingInterval> getTrainingData_w7d6() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w7d6 = new ArrayList<>();

        trainingData_w7d6.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w7d6.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        // Fifteen passes, two more than the same day of the previous week; each added pass adds
        // 300.
        for (int i = 0; i < 15; i++) {
            trainingData_w7d6.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w7d6.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w7d6.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w7d6.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w7d6;
    }

    /**
     * Rest day with a single all-zero entry and a null prompt.
     */
    public static List<TrainingInterval> getTrainingData_w7d7() {

        List<TrainingInterval> trainingData_w7d7 = new ArrayList<>();

        trainingData_w7d7.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w7d7;
    }

    /**
     * Four-minute jogs with two-minute walks and seven pairs: 18 entries and 960 + 7 × 360 = 3480,
     * with eight jogs of 240 summing to 1920.
     */
    public static List<TrainingInterval> getTrainingData_w8d1() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w8d1 = new ArrayList<>();

        trainingData_w8d1.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w8d1.add(new TrainingInterval(240, 300, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        // Seven passes here, one more than the six used for this variant in earlier weeks.
        for (int i = 0; i < 7; i++) {
            trainingData_w8d1.add(new TrainingInterval(120, 240, 240, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w8d1.add(new TrainingInterval(240, 120, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w8d1.add(new TrainingInterval(120, 240, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w8d1.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w8d1;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w8d2() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w8d2 = new ArrayList<>();

        trainingData_w8d2.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w8d2.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w8d2.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w8d2;
    }

    /**
     * Seven four-minute/two-minute pairs: 18 entries, total 3480.
     */
    public static List<TrainingInterval> getTrainingData_w8d3() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w8d3 = new ArrayList<>();

        trainingData_w8d3.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w8d3.add(new TrainingInterval(240, 300, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 7; i++) {
            trainingData_w8d3.add(new TrainingInterval(120, 240, 240, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w8d3.add(new TrainingInterval(240, 120, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w8d3.add(new TrainingInterval(120, 240, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w8d3.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w8d3;
    }

    /**
     * Four-minute jogs with 60 walks and eight pairs: 20 entries, total 3300.
     */
    public static List<TrainingInterval> getTrainingData_w8d4() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w8d4 = new ArrayList<>();

        trainingData_w8d4.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w8d4.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 8; i++) {
            trainingData_w8d4.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w8d4.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w8d4.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w8d4.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w8d4;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w8d5() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w8d5 = new ArrayList<>();

        trainingData_w8d5.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w8d5.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w8d5.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w8d5;
    }

    /**
     * Seventeen four-minute/60 pairs: 38 entries and 900 + 17 × 300 = 6000, with eighteen jogs of
     * 240 summing to 4320.
     */
    public static List<TrainingInterval> getTrainingData_w8d6() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w8d6 = new ArrayList<>();

        trainingData_w8d6.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w8d6.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        // Seventeen passes add 34 entries; the rest of the list matches the other 60-walk days.
        for (int i = 0; i < 17; i++) {
            trainingData_w8d6.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w8d6.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w8d6.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w8d6.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w8d6;
    }

    /**
     * Rest day with a single all-zero entry and a null prompt.
     */
    public static List<TrainingInterval> getTrainingData_w8d7() {

        List<TrainingInterval> trainingData_w8d7 = new ArrayList<>();

        trainingData_w8d7.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w8d7;
    }

    /**
     * Four-minute jogs with two-minute walks and seven pairs: 18 entries, total 3480.
     */
    public static List<TrainingInterval> getTrainingData_w9d1() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w9d1 = new ArrayList<>();

        trainingData_w9d1.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w9d1.add(new TrainingInterval(240, 300, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 7; i++) {
            trainingData_w9d1.add(new TrainingInterval(120, 240, 240, "Walking", mContext.getString(R.string.voice_walk_2m)));
            trainingData_w9d1.add(new TrainingInterval(240, 120, 120, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w9d1.add(new TrainingInterval(120, 240, 300, " Walking", mContext.getString(R.string.voice_walk_2m)));
        trainingData_w9d1.add(new TrainingInterval(300, 120, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w9d1;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w9d2() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w9d2 = new ArrayList<>();

        trainingData_w9d2.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w9d2.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w9d2.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w9d2;
    }

    /**
     * The rest entry is returned for day 3 in this week, as in week 5.
     */
    public static List<TrainingInterval> getTrainingData_w9d3() {

        List<TrainingInterval> trainingData_w9d3 = new ArrayList<>();

        trainingData_w9d3.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w9d3;
    }

    /**
     * Four-minute jogs with 60 walks and eight pairs: 20 entries, total 3300.
     */
    public static List<TrainingInterval> getTrainingData_w9d4() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w9d4 = new ArrayList<>();

        trainingData_w9d4.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w9d4.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 8; i++) {
            trainingData_w9d4.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w9d4.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w9d4.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w9d4.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w9d4;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w9d5() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w9d5 = new ArrayList<>();

        trainingData_w9d5.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w9d5.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w9d5.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w9d5;
    }

    /**
     * Eleven pairs of 60 and 240: 26 entries, 4200 total.
     */
    public static List<TrainingInterval> getTrainingData_w9d6() {
        // The jogging entries number twelve, one before the loop and one per pass, and 12 × 240 =
        // 2880 of the total comes from them.
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w9d6 = new ArrayList<>();

        trainingData_w9d6.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w9d6.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 11; i++) {
            trainingData_w9d6.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w9d6.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w9d6.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w9d6.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w9d6;
    }

    /**
     * Rest day with a single all-zero entry and a null prompt.
     */
    public static List<TrainingInterval> getTrainingData_w9d7() {

        List<TrainingInterval> trainingData_w9d7 = new ArrayList<>();

        trainingData_w9d7.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w9d7;
    }

    /**
     * From this week on, days 1 and 3 use four-minute jogs with 60 walks. Seven pairs give 18
     * entries and 900 + 7 × 300 = 3000.
     */
    public static List<TrainingInterval> getTrainingData_w10d1() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w10d1 = new ArrayList<>();

        trainingData_w10d1.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w10d1.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        // Seven passes; the two-minute walk values no longer appear in any list from here on.
        for (int i = 0; i < 7; i++) {
            trainingData_w10d1.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w10d1.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w10d1.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w10d1.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w10d1;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w10d2() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w10d2 = new ArrayList<>();

        trainingData_w10d2.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w10d2.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w10d2.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w10d2;
    }

    /**
     * Seven four-minute/60 pairs as on day 1: 18 entries, 3000.
     */
    public static List<TrainingInterval> getTrainingData_w10d3() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w10d3 = new ArrayList<>();

        trainingData_w10d3.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w10d3.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 7; i++) {
            trainingData_w10d3.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w10d3.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w10d3.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w10d3.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w10d3;
    }

    /**
     * Four-minute jogs with 60 walks and eight pairs: 20 entries, total 3300.
     */
    public static List<TrainingInterval> getTrainingData_w10d4() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w10d4 = new ArrayList<>();

        trainingData_w10d4.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w10d4.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 8; i++) {
            trainingData_w10d4.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w10d4.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w10d4.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w10d4.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w10d4;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w10d5() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w10d5 = new ArrayList<>();

        trainingData_w10d5.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w10d5.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w10d5.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w10d5;
    }

    /**
     * Nineteen four-minute/60 pairs: 42 entries and 900 + 19 × 300 = 6600, with twenty jogs of 240
     * summing to 4800.
     */
    public static List<TrainingInterval> getTrainingData_w10d6() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w10d6 = new ArrayList<>();

        trainingData_w10d6.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w10d6.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        // Nineteen passes, the second-highest count in the class after the final week's sixth day.
        for (int i = 0; i < 19; i++) {
            trainingData_w10d6.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w10d6.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w10d6.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w10d6.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w10d6;
    }

    /**
     * Rest day with a single all-zero entry and a null prompt.
     */
    public static List<TrainingInterval> getTrainingData_w10d7() {

        List<TrainingInterval> trainingData_w10d7 = new ArrayList<>();

        trainingData_w10d7.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w10d7;
    }

    /**
     * Four-minute jogs with 60 walks and seven pairs: 18 entries, total 3000.
     */
    public static List<TrainingInterval> getTrainingData_w11d1() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w11d1 = new ArrayList<>();

        trainingData_w11d1.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w11d1.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 7; i++) {
            trainingData_w11d1.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w11d1.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w11d1.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w11d1.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w11d1;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w11d2() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w11d2 = new ArrayList<>();

        trainingData_w11d2.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w11d2.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w11d2.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w11d2;
    }

    /**
     * Seven four-minute/60 pairs: 18 entries, total 3000.
     */
    public static List<TrainingInterval> getTrainingData_w11d3() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w11d3 = new ArrayList<>();

        trainingData_w11d3.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w11d3.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 7; i++) {
            trainingData_w11d3.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w11d3.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w11d3.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w11d3.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w11d3;
    }

    /**
     * Four-minute jogs with 60 walks and eight pairs: 20 entries, total 3300.
     */
    public static List<TrainingInterval> getTrainingData_w11d4() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w11d4 = new ArrayList<>();

        trainingData_w11d4.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w11d4.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 8; i++) {
            trainingData_w11d4.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w11d4.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w11d4.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w11d4.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w11d4;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w11d5() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w11d5 = new ArrayList<>();

        trainingData_w11d5.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w11d5.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w11d5.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w11d5;
    }

    /**
     * Fifteen four-minute/60 pairs: 34 entries, 5400, the same values as the sixth day of week 7.
     */
    public static List<TrainingInterval> getTrainingData_w11d6() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w11d6 = new ArrayList<>();

        trainingData_w11d6.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w11d6.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        // Fifteen passes, four fewer than the same day of the previous week, so the total drops by
        // 4 × 300 = 1200.
        for (int i = 0; i < 15; i++) {
            trainingData_w11d6.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w11d6.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w11d6.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w11d6.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w11d6;
    }

    /**
     * Rest day with a single all-zero entry and a null prompt.
     */
    public static List<TrainingInterval> getTrainingData_w11d7() {

        List<TrainingInterval> trainingData_w11d7 = new ArrayList<>();

        trainingData_w11d7.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w11d7;
    }

    /**
     * Four-minute jogs with 60 walks and seven pairs: 18 entries, total 3000.
     */
    public static List<TrainingInterval> getTrainingData_w12d1() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w12d1 = new ArrayList<>();

        trainingData_w12d1.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w12d1.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 7; i++) {
            trainingData_w12d1.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w12d1.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w12d1.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w12d1.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w12d1;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w12d2() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w12d2 = new ArrayList<>();

        trainingData_w12d2.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w12d2.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w12d2.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w12d2;
    }

    /**
     * Seven four-minute/60 pairs: 18 entries, total 3000.
     */
    public static List<TrainingInterval> getTrainingData_w12d3() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w12d3 = new ArrayList<>();

        trainingData_w12d3.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w12d3.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 7; i++) {
            trainingData_w12d3.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w12d3.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w12d3.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w12d3.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w12d3;
    }

    /**
     * Seven pairs here, not the eight used on day 4 of weeks 5 through 11: 18 entries, total 3000.
     */
    public static List<TrainingInterval> getTrainingData_w12d4() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w12d4 = new ArrayList<>();

        trainingData_w12d4.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w12d4.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        // Seven passes, so this list is equal in values to days 1 and 3 of this week.
        for (int i = 0; i < 7; i++) {
            trainingData_w12d4.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w12d4.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w12d4.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w12d4.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w12d4;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w12d5() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w12d5 = new ArrayList<>();

        trainingData_w12d5.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w12d5.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w12d5.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w12d5;
    }

    /**
     * Eleven four-minute/60 pairs: 26 entries and 900 + 11 × 300 = 4200, with twelve jogs of 240
     * summing to 2880.
     */
    public static List<TrainingInterval> getTrainingData_w12d6() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w12d6 = new ArrayList<>();

        trainingData_w12d6.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w12d6.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        // Eleven passes give the same total, 4200, as the eleven three-minute pairs of week 4,
        // because both patterns add 300 per pass on top of 900.
        for (int i = 0; i < 11; i++) {
            trainingData_w12d6.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w12d6.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w12d6.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w12d6.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w12d6;
    }

    /**
     * Rest day with a single all-zero entry and a null prompt.
     */
    public static List<TrainingInterval> getTrainingData_w12d7() {

        List<TrainingInterval> trainingData_w12d7 = new ArrayList<>();

        trainingData_w12d7.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w12d7;
    }

    /**
     * Four-minute jogs with 60 walks and seven pairs: 18 entries, total 3000.
     */
    public static List<TrainingInterval> getTrainingData_w13d1() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w13d1 = new ArrayList<>();

        trainingData_w13d1.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w13d1.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        for (int i = 0; i < 7; i++) {
            trainingData_w13d1.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w13d1.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w13d1.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w13d1.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w13d1;
    }

    /**
     * Cross-training day, three entries, total 2400.
     */
    public static List<TrainingInterval> getTrainingData_w13d2() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w13d2 = new ArrayList<>();

        trainingData_w13d2.add(new TrainingInterval(300, 0, 1800, " Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w13d2.add(new TrainingInterval(1800, 300, 300, "Cross train", mContext.getString(R.string.voice_cross_train)));
        trainingData_w13d2.add(new TrainingInterval(300, 1800, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w13d2;
    }

    /**
     * Rest entry returned for day 3 of this week.
     */
    public static List<TrainingInterval> getTrainingData_w13d3() {

        List<TrainingInterval> trainingData_w13d3 = new ArrayList<>();

        trainingData_w13d3.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w13d3;
    }

    /**
     * Five four-minute/60 pairs: 14 entries and 900 + 5 × 300 = 2400, the shortest run in this
     * variant.
     */
    public static List<TrainingInterval> getTrainingData_w13d4() {
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w13d4 = new ArrayList<>();

        trainingData_w13d4.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w13d4.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        // Five passes add ten entries, between the fixed warm-up/jog pair and the closing
        // walk/cool-down pair.
        for (int i = 0; i < 5; i++) {
            trainingData_w13d4.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w13d4.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        trainingData_w13d4.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        trainingData_w13d4.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        return trainingData_w13d4;
    }

    /**
     * Rest entry returned for day 5 of this week; like every rest day, it does not read
     * App.context.
     */
    public static List<TrainingInterval> getTrainingData_w13d5() {

        List<TrainingInterval> trainingData_w13d5 = new ArrayList<>();

        trainingData_w13d5.add(new TrainingInterval(0, 0, 0, "Rest", null));

        return trainingData_w13d5;
    }

    /**
     * Twenty-five four-minute/60 pairs: 54 entries and 900 + 25 × 300 = 8400, the largest list and
     * total in this class. The twenty-six jogs of 240 sum to 6240.
     */
    public static List<TrainingInterval> getTrainingData_w13d6() {
        // As in every non-rest method, App.context is dereferenced once per entry, here 54 times.
        Context mContext = App.context;

        List<TrainingInterval> trainingData_w13d6 = new ArrayList<>();

        trainingData_w13d6.add(new TrainingInterval(300, 0, 240, "Warm up", mContext.getString(R.string.voice_warmup)));
        trainingData_w13d6.add(new TrainingInterval(240, 300, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        // Twenty-five passes add 50 entries. The neighbour arguments still need no per-pass
        // change, because every pass ends on a jog whose third argument, 60, matches the next
        // walk.
        for (int i = 0; i < 25; i++) {
            trainingData_w13d6.add(new TrainingInterval(60, 240, 240, "Walking", mContext.getString(R.string.voice_walk_60s)));
            trainingData_w13d6.add(new TrainingInterval(240, 60, 60, "Jogging", mContext.getString(R.string.voice_run_4m)));
        }
        // The closing walk takes 240 from the last of the 26 jogs and 300 from the cool-down.
        trainingData_w13d6.add(new TrainingInterval(60, 240, 300, " Walking", mContext.getString(R.string.voice_walk_60s)));
        // Final entry of the final list, with 0 as its third argument.
        trainingData_w13d6.add(new TrainingInterval(300, 60, 0, "Cool down", mContext.getString(R.string.voice_cooldown)));

        // Returns 54 entries in append order.
        return trainingData_w13d6;
    }
}
