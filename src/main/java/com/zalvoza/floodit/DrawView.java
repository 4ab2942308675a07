package com.zalvoza.floodit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * setBoardSize and setGrid must both be called before the first draw, because onDraw divides by
 * cols and rows and indexes into grid.
 */
public class DrawView extends View {

    private float boardWidth;
    private float boardHeight;
    private Paint[] colorPaints;
    /**
     * Floats keep the fraction in the cell-size division. Example: 648 px / 12 = 54 px per cell.
     */
    private float cols;
    private float rows;
    private int[][] grid;

    public DrawView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        // The index is the colour number stored in the grid and passed to Board.floodWithColor.
        colorPaints = new Paint[6];
        colorPaints[0] = new Paint();
        colorPaints[0].setAntiAlias(true);
        colorPaints[0].setStyle(Paint.Style.FILL);
        // red
        colorPaints[0].setColor(0xFFD93611);

        // green
        colorPaints[1] = new Paint(colorPaints[0]);
        colorPaints[1].setColor(0xFF81C81E);

        // blue
        colorPaints[2] = new Paint(colorPaints[0]);
        colorPaints[2].setColor(0xFF0090DC);

        // purple
        colorPaints[3] = new Paint(colorPaints[0]);
        colorPaints[3].setColor(0xFFB270AB);
        // orange
        colorPaints[4] = new Paint(colorPaints[0]);
        colorPaints[4].setColor(0xFFEC8200);
        // yellow
        colorPaints[5] = new Paint(colorPaints[0]);
        colorPaints[5].setColor(0xFFFEED01);

    }

    public void setBoardSize(float w, float h, float c, float r) {
        boardWidth = w;
        boardHeight = h;
        cols = c;
        rows = r;
    }

    /**
     * Keeps the caller's array itself; invalidate() schedules a redraw.
     */
    public void setGrid(int[][] grid) {
        this.grid = grid;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);

        float cellWidth = boardWidth / cols;
        float cellHeight = boardHeight / rows;

        // the grid values will contain an integer representing which type
        // of color is at that location in the grid. Once every row has been
        // iterated over using the col values, we can redraw the view.
        for (int col = 0; col < cols; col++) {
            for (int row = 0; row < rows; row++) {

                // -2 indicates that nothing should be drawn at this location
                if (grid[col][row] != -2) {
                    // The x position comes from the second index and the y position from the
                    // first, despite the variable names.
                    float startX = row * cellWidth;
                    float startY = col * cellHeight;
                    float endX = startX + cellWidth;
                    float endY = startY + cellHeight;
                    // Any value other than -2 must be 0 to 5 to find a paint.
                    canvas.drawRect(startX, startY, endX, endY, colorPaints[grid[col][row]]);
                }

            }
        }

        // Asks for another frame, so the view keeps redrawing.
        invalidate();
    }

}
