/*
 * Stand-in for the app's Sync API backend, written from the app's calls: scores one game written frame by frame in
 * bowling notation ("X 7/ 9- F8 ... X9/") into the ball and frame figures the app's Game model reads
 * (ballsCompletedDelimited, ballScoresDelimited, ballMasksDelimited with the app's ScoringBallFlags bits,
 * frameScoresDelimited as running totals, frameFlagsDelimited, scratchTotal, framesCompleted, isCompleted),
 * plus the strike and spare chances the score summary counts.
 */
package com.zenletor.sync.passport.stubserver;

import java.util.ArrayList;
import java.util.List;

final class Bowling {

    // Bits of the app's syncapi/models/score/ScoringBallFlags.kt
    static final int FOUL = 4;
    static final int STRIKE = 65536;
    static final int SPARE = 131072;
    static final int OPEN = 262144;

    final List<Integer> pins = new ArrayList<>();
    final List<Integer> masks = new ArrayList<>();
    final List<Integer> ballsPerFrame = new ArrayList<>();
    final List<Integer> frameScores = new ArrayList<>();
    final List<Integer> frameFlags = new ArrayList<>();
    int total;
    int framesCompleted;
    boolean complete;
    int strikeChances;
    int strikes;
    int spareChances;
    int spares;

    Bowling(String notation) {
        String trimmed = notation.trim();
        String[] frames = trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
        if (frames.length > 10) throw bad(notation);
        List<Integer> firstBall = new ArrayList<>();
        for (int f = 0; f < frames.length; f++) {
            String frame = frames[f];
            boolean tenth = f == 9;
            boolean last = f == frames.length - 1;
            if (frame.length() > (tenth ? 3 : 2)) throw bad(notation);
            firstBall.add(pins.size());
            int standing = 10;
            boolean fresh = true;
            for (int b = 0; b < frame.length(); b++) {
                char c = frame.charAt(b);
                int down;
                int mask = 0;
                if (c == 'X' && fresh) {
                    down = 10;
                    mask = STRIKE;
                } else if (c == '/' && !fresh) {
                    down = standing;
                    mask = SPARE;
                } else if (c == '-') {
                    down = 0;
                } else if (c == 'F') {
                    down = 0;
                    mask = FOUL;
                } else if (c >= '1' && c <= '9' && c - '0' < standing) {
                    down = c - '0';
                } else {
                    throw bad(notation);
                }
                if (fresh) {
                    strikeChances++;
                    if (down == 10) strikes++;
                } else {
                    spareChances++;
                    if (down == standing) spares++;
                }
                standing -= down;
                fresh = false;
                pins.add(down);
                masks.add(mask);
                if (standing == 0) {
                    if (!tenth && b < frame.length() - 1) throw bad(notation);
                    standing = 10;
                    fresh = true;
                }
            }
            ballsPerFrame.add(frame.length());
            boolean finished = tenth ? tenthFinished(firstBall.get(f), frame.length())
                    : frame.length() == 2 || pins.get(firstBall.get(f)) == 10;
            if (finished) framesCompleted++;
            else if (!last) throw bad(notation);
        }
        int running = 0;
        for (int f = 0; f < frames.length; f++) {
            int first = firstBall.get(f);
            int count = ballsPerFrame.get(f);
            boolean strike = pins.get(first) == 10;
            boolean spare = !strike && count >= 2 && pins.get(first) + pins.get(first + 1) == 10;
            int score;
            if (f < 9 && strike) score = 10 + roll(first + 1) + roll(first + 2);
            else if (f < 9 && spare) score = 10 + roll(first + 2);
            else {
                score = 0;
                for (int b = 0; b < count; b++) score += pins.get(first + b);
            }
            running += score;
            frameScores.add(running);
            frameFlags.add(strike ? STRIKE : spare ? SPARE : OPEN);
        }
        total = running;
        complete = framesCompleted == 10;
    }

    private boolean tenthFinished(int first, int count) {
        if (count == 3) return true;
        return count == 2 && pins.get(first) + pins.get(first + 1) < 10;
    }

    private int roll(int index) {
        return index < pins.size() ? pins.get(index) : 0;
    }

    private static IllegalArgumentException bad(String notation) {
        return new IllegalArgumentException("Not a bowling game: " + notation);
    }

    static String delimited(List<Integer> values) {
        StringBuilder out = new StringBuilder();
        for (Integer value : values) {
            if (out.length() > 0) out.append('|');
            out.append(value);
        }
        return out.toString();
    }
}
