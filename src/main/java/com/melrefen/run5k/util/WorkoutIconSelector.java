/*
 * Maps a program position text to a drawable resource id: week markers "w1"–"w9" or day markers
 * "d1"–"d3", using the ic_workout_verde_* set for "5km" and the ic_workout_naranja_* set for
 * "10km". Two methods give the icon for the current week or day and two give the one before it.
 * Results are kept in static fields shared by every instance and by each current/previous pair, so
 * a call whose inputs match no branch returns the icon stored last, or 0 before any match.
 */
package com.melrefen.run5k.util;

import com.melrefen.run5k.R;

public class WorkoutIconSelector {
    /**
     * Written by both routine methods, so its value carries across calls and instances and is what
     * an unmatched day text returns.
     */
    private static int iconRutina;
    /**
     * Written by both week methods, so workoutIconSemana and workoutPreviousIconSemana overwrite
     * each other's last result.
     */
    private static int iconSemana;
    /**
     * For example ("w2d3", "5km") fails the "w1" test, matches "w2" and returns
     * R.drawable.ic_workout_verde_2.
     */
    public int workoutIconSemana (String continuarProgramaText, String entrenamiento) {
    // equals is called on entrenamiento, so it must not be null; any value other than "5km" or
    // "10km" leaves iconSemana unchanged.
    if (entrenamiento.equals("5km")) {
        // Matching uses contains and the first true branch wins, so a text holding both "w1" and
        // "w3" resolves to the week-1 icon.
        if (continuarProgramaText.contains("w1")) {
            iconSemana = R.drawable.ic_workout_verde_1;
        } else if (continuarProgramaText.contains("w2")) {
            iconSemana = R.drawable.ic_workout_verde_2;
        } else if (continuarProgramaText.contains("w3")) {
            iconSemana = R.drawable.ic_workout_verde_3;
        } else if (continuarProgramaText.contains("w4")) {
            iconSemana = R.drawable.ic_workout_verde_4;
        } else if (continuarProgramaText.contains("w5")) {
            iconSemana = R.drawable.ic_workout_verde_5;
        } else if (continuarProgramaText.contains("w6")) {
            iconSemana = R.drawable.ic_workout_verde_6;
        } else if (continuarProgramaText.contains("w7")) {
            iconSemana = R.drawable.ic_workout_verde_7;
        } else if (continuarProgramaText.contains("w8")) {
            iconSemana = R.drawable.ic_workout_verde_8;
        } else if (continuarProgramaText.contains("w9")) {
            iconSemana = R.drawable.ic_workout_verde_9;
        }
    } else if (entrenamiento.equals("10km")) {
        if (continuarProgramaText.contains("w1")) {
            iconSemana = R.drawable.ic_workout_naranja_1;
        } else if (continuarProgramaText.contains("w2")) {
            iconSemana = R.drawable.ic_workout_naranja_2;
        } else if (continuarProgramaText.contains("w3")) {
            iconSemana = R.drawable.ic_workout_naranja_3;
        } else if (continuarProgramaText.contains("w4")) {
            iconSemana = R.drawable.ic_workout_naranja_4;
        } else if (continuarProgramaText.contains("w5")) {
            iconSemana = R.drawable.ic_workout_naranja_5;
        } else if (continuarProgramaText.contains("w6")) {
            iconSemana = R.drawable.ic_workout_naranja_6;
        } else if (continuarProgramaText.contains("w7")) {
            iconSemana = R.drawable.ic_workout_naranja_7;
        } else if (continuarProgramaText.contains("w8")) {
            iconSemana = R.drawable.ic_workout_naranja_8;
        } else if (continuarProgramaText.contains("w9")) {
            iconSemana = R.drawable.ic_workout_naranja_9;
        }
    }
    return iconSemana;
}

    /**
     * Same lookup as the week method but on day markers; ("w2d3", "10km") skips "d1" and "d2" and
     * returns R.drawable.ic_workout_naranja_3.
     */
    public int workoutIconRutina (String continuarProgramaText, String entrenamiento) {
        if (entrenamiento.equals("5km")) {
            if (continuarProgramaText.contains("d1")) {
                iconRutina = R.drawable.ic_workout_verde_1;
            } else if (continuarProgramaText.contains("d2")) {
                iconRutina = R.drawable.ic_workout_verde_2;
            } else if (continuarProgramaText.contains("d3")) {
                iconRutina = R.drawable.ic_workout_verde_3;
            }
        } else if (entrenamiento.equals("10km")) {
            if (continuarProgramaText.contains("d1")) {
                iconRutina = R.drawable.ic_workout_naranja_1;
            } else if (continuarProgramaText.contains("d2")) {
                iconRutina = R.drawable.ic_workout_naranja_2;
            } else if (continuarProgramaText.contains("d3")) {
                iconRutina = R.drawable.ic_workout_naranja_3;
            }
        }
        return iconRutina;
    }

    /**
     * Returns the icon one week lower than the week found in the text.
     */
    public int workoutPreviousIconSemana (String continuarProgramaText, String entrenamiento) {
        if (entrenamiento.equals("5km")) {
            if (continuarProgramaText.contains("w1")) {
                // Week 1 has nothing before it, so it keeps the week-1 icon and "w2" maps to that
                // same icon; from there each week steps down by one, e.g. "w5" gives
                // ic_workout_verde_4.
                iconSemana = R.drawable.ic_workout_verde_1;
            } else if (continuarProgramaText.contains("w2")) {
            iconSemana = R.drawable.ic_workout_verde_1;
            } else if (continuarProgramaText.contains("w3")) {
                iconSemana = R.drawable.ic_workout_verde_2;
            } else if (continuarProgramaText.contains("w4")) {
                iconSemana = R.drawable.ic_workout_verde_3;
            } else if (continuarProgramaText.contains("w5")) {
                iconSemana = R.drawable.ic_workout_verde_4;
            } else if (continuarProgramaText.contains("w6")) {
                iconSemana = R.drawable.ic_workout_verde_5;
            } else if (continuarProgramaText.contains("w7")) {
                iconSemana = R.drawable.ic_workout_verde_6;
            } else if (continuarProgramaText.contains("w8")) {
                iconSemana = R.drawable.ic_workout_verde_7;
            } else if (continuarProgramaText.contains("w9")) {
                iconSemana = R.drawable.ic_workout_verde_8;
            }
        } else if (entrenamiento.equals("10km")) {
            // Mirrors the "5km" mapping with the naranja set, including weeks 1 and 2 both giving
            // icon 1.
            if (continuarProgramaText.contains("w1")) {
                iconSemana = R.drawable.ic_workout_naranja_1;
            } else if (continuarProgramaText.contains("w2")) {
                iconSemana = R.drawable.ic_workout_naranja_1;
            } else if (continuarProgramaText.contains("w3")) {
                iconSemana = R.drawable.ic_workout_naranja_2;
            } else if (continuarProgramaText.contains("w4")) {
                iconSemana = R.drawable.ic_workout_naranja_3;
            } else if (continuarProgramaText.contains("w5")) {
                iconSemana = R.drawable.ic_workout_naranja_4;
            } else if (continuarProgramaText.contains("w6")) {
                iconSemana = R.drawable.ic_workout_naranja_5;
            } else if (continuarProgramaText.contains("w7")) {
                iconSemana = R.drawable.ic_workout_naranja_6;
            } else if (continuarProgramaText.contains("w8")) {
                iconSemana = R.drawable.ic_workout_naranja_7;
            } else if (continuarProgramaText.contains("w9")) {
                iconSemana = R.drawable.ic_workout_naranja_8;
            }
        }
        return iconSemana;
    }

    /**
     * Returns the icon for the day before the one in the text, wrapping within days 1–3.
     */
    public int workoutPreviousIconRutina (String continuarProgramaText, String entrenamiento) {
        if (entrenamiento.equals("5km")) {
            // Day 1 wraps round to day 3 instead of stopping, so ("d1", "5km") gives
            // ic_workout_verde_3, while "d2" and "d3" step down to 1 and 2.
            if (continuarProgramaText.contains("d1")) {
                iconRutina = R.drawable.ic_workout_verde_3;
            } else if (continuarProgramaText.contains("d2")) {
                iconRutina = R.drawable.ic_workout_verde_1;
            } else if (continuarProgramaText.contains("d3")) {
                iconRutina = R.drawable.ic_workout_verde_2;
            }
        } else if (entrenamiento.equals("10km")) {
            // As in the "5km" branch, "d1" wraps to icon 3 of the naranja set; an unmatched day
            // text or an unknown entrenamiento returns the last stored iconRutina.
            if (continuarProgramaText.contains("d1")) {
                iconRutina = R.drawable.ic_workout_naranja_3;
            } else if (continuarProgramaText.contains("d2")) {
                iconRutina = R.drawable.ic_workout_naranja_1;
            } else if (continuarProgramaText.contains("d3")) {
                iconRutina = R.drawable.ic_workout_naranja_2;
            }
        }
        return iconRutina;
    }
}
