package com.zenletor.sync.passport.syncapi.models.score;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** How a game's frames, balls and totals are read from the delimited figures the Sync API sends. */
public class GameTest {

    /** A game as the server sends it: balls per frame, pins per ball, ball flags and running frame totals. */
    private static Game game(String ballsCompleted, String ballScores, String ballMasks, String frameScores) {
        Game game = new Game();
        game.setBallsCompletedDelimited(ballsCompleted);
        game.setBallScoresDelimited(ballScores);
        game.setBallMasksDelimited(ballMasks);
        game.setBallSpeedsMMSDelimited(ballScores.replaceAll("[0-9]+", "0"));
        game.setFrameScoresDelimited(frameScores);
        return game;
    }

    private static List<String> marks(Frame frame) {
        List<String> marks = new ArrayList<>();
        for (Ball ball : frame.getBalls()) marks.add(ball.getScoreMark());
        return marks;
    }

    @Test
    public void framesTakeTheirBallsInOrderWithRunningTotals() {
        // X 7/ 9- X 81: five frames so far
        Game game = game("1|2|2|1|2", "10|7|3|9|0|10|8|1", "65536|0|131072|0|0|65536|0|0", "20|39|48|67|76");

        List<Frame> frames = game.getFrames();

        assertEquals(5, frames.size());
        assertEquals(List.of("X"), marks(frames.get(0)));
        assertEquals(List.of("7", "/"), marks(frames.get(1)));
        assertEquals(List.of("9", "0"), marks(frames.get(2)));
        assertEquals(List.of("8", "1"), marks(frames.get(4)));
        assertEquals(39, frames.get(1).getScore());
        assertEquals(76, frames.get(4).getScore());
        // the pins down so far within each frame
        assertEquals(10, frames.get(1).getBalls().get(1).getFrameTotal());
        assertEquals(9, frames.get(4).getBalls().get(1).getFrameTotal());
        assertEquals(8, game.getBalls().size());
        assertEquals(4, game.getBalls().get(7).getFrameIndex());
        assertEquals(1, game.getBalls().get(7).getIndex());
    }

    @Test
    public void aBallsFlagsPickItsMark() {
        // F8: a foul, then 8; then a changed 7 and a no-tap strike
        Game game = game("2|2", "0|8|7|3", "4|0|2|8", "8|18");

        List<Frame> frames = game.getFrames();

        assertEquals(List.of("F", "8"), marks(frames.get(0)));
        assertEquals(List.of("7.", "NT"), marks(frames.get(1)));
    }

    @Test
    public void aTrailingDelimiterIsDroppedAndMissingFiguresCountAsNothing() {
        Game game = game("2|1|", "3|4|x|", "0|0|0", "7|x|");
        game.setFrameFlagsDelimited(null);

        assertEquals(List.of(7, 0), game.getFrameScores());
        List<Frame> frames = game.getFrames();
        assertEquals(2, frames.size());
        assertEquals(List.of("3", "4"), marks(frames.get(0)));
        assertEquals(List.of("0"), marks(frames.get(1)));
        assertEquals(0, frames.get(1).getScore());
        assertEquals(0, frames.get(1).getFlag());
    }
}
