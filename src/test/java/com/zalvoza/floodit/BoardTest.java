/*
 * Checks Board's flood from the top-left cell on hand-built layouts: each flood returns how many
 * cells it newly takes in, flooding with the region's current colour does nothing, and reset goes
 * back to the layout setSize dealt.
 */
package com.zalvoza.floodit;

import static com.zalvoza.floodit.Game.copy;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardTest {

    /**
     * Sizes with the row count first and the first row's length second, then overwrites each dealt
     * row with the layout's, so every row must be as long as the first.
     */
    private static Board board(int[][] layout) {
        Board board = new Board();
        board.setSize(layout.length, layout[0].length);
        for (int y = 0; y < layout.length; y++) {
            System.arraycopy(layout[y], 0, board.getGrid()[y], 0, layout[y].length);
        }
        return board;
    }

    @Test
    public void floodReturnsCellsTakenInUntilComplete() {
        Board board = board(new int[][] {
                {0, 0, 1, 2},
                {0, 1, 1, 2},
                {3, 1, 2, 2},
                {3, 3, 3, 3}});
        // The corner region of 0s is three cells; flooding with 1 adds (row,col)
        // (0,2),(1,1),(1,2),(2,1), so 4, then the four 2s, then the five 3s left, filling all 16.
        assertEquals(4, board.floodWithColor(1));
        assertArrayEquals(new int[] {1, 1, 1, 2}, board.getGrid()[0]);
        assertFalse(board.isComplete());
        assertEquals(4, board.floodWithColor(2));
        assertEquals(5, board.floodWithColor(3));
        assertTrue(board.isComplete());
    }

    @Test
    public void sameColourReturnsZeroAndChangesNothing() {
        Board board = board(new int[][] {{4, 4, 0}, {1, 4, 2}, {3, 5, 4}});
        int[][] before = copy(board.getGrid());
        assertEquals(0, board.floodWithColor(4));
        assertArrayEquals(before, board.getGrid());
    }

    @Test
    public void resetRestoresStartingLayout() {
        Board board = new Board();
        board.setSize(6, 6);
        int[][] start = copy(board.getGrid());
        int first = board.floodWithColor((start[0][0] + 1) % 6);
        board.floodWithColor((start[0][0] + 2) % 6);
        board.reset();
        assertArrayEquals(start, board.getGrid());
        assertEquals(first, board.floodWithColor((start[0][0] + 1) % 6));
    }
}
