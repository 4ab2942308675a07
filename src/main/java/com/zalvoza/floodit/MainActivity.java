/*
 * Runs the flood-it game screen. Each of the six color buttons, on release, floods the board with
 * one color index, redraws the DrawView, advances the step counter, adds move points and checks
 * for a win or loss. Each point gain is also queued as a before/after ScoreEntry, and a new
 * AnimationRunner thread is started for every move. The grid size comes from the size_list
 * preference and maps to a level index that picks the step limit and the high-score key. onStart
 * re-reads it so that a changed size starts a new game. A win or a loss shows a dialog and plays a
 * sound if sound is on; a win also adds a bonus and saves the high score.
 */
package com.zalvoza.floodit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MainActivity extends ActionBarActivity implements View.OnTouchListener {
    /**
     * Steps allowed per level, indexed by levelIndex: 23 for a 12×12 board, 32 for 18×18, 42 for
     * 22×22 (see resetGame). Also the base of the win bonus in calculateScore.
     */
    private static final int[] STEP_LIMITS = {23, 32, 42};

    private int screenWidth;
    private int screenHeight;
    private DrawView drawView;
    private LinearLayout drawLayout;
    private ImageButton redButton;
    private ImageButton orangeButton;
    private ImageButton yellowButton;
    private ImageButton greenButton;
    private ImageButton blueButton;
    private ImageButton pinkButton;
    private TextView stepText;
    private Board board;
    /**
     * Moves made in the current game, shown as step/limit.
     */
    private int step = 0;
    TextView scoreText;
    private int score = 0;
    /**
     * Score before the latest change; checkGameState compares it with score to tell whether the
     * last move gained points.
     */
    private int previousScore = 0;
    /**
     * Always 0, 1 or 2, set only in resetGame.
     */
    private int levelIndex = 0;
    /**
     * Cells per side. Loaded in onCreate before the first onStart, so onStart starts a new game
     * only when the stored size differs.
     */
    private int gridSize = 0;
    private SoundLoader soundLoader;
    private LayoutInflater inflater;
    /**
     * Each handle is played at full volume through onProgress(1f), and only when soundOn is set.
     */
    private ProgressListener redSound;
    private ProgressListener orangeSound;
    private ProgressListener yellowSound;
    private ProgressListener greenSound;
    private ProgressListener blueSound;
    private ProgressListener pinkSound;
    private ProgressListener successSound;
    private ProgressListener failSound;
    private PowerManager.WakeLock wakeLock;
    /**
     * Re-read in every onStart, so a change made in settings applies on return.
     */
    private boolean soundOn;
    private AdView adView;
    /**
     * Read from resources in onCreate and joined in shareScore.
     */
    private String shareTextPrefix;
    private String shareTextSuffix;
    private String shareSubject;
    private String shareTitle;

    /**
     * startScoreThread does nothing while this is true.
     */
    boolean scoreThreadDisabled = false;

    /**
     * Concurrent because the UI thread adds to it while the threads from startScoreThread get a
     * reference to this activity.
     */
    Queue<ScoreEntry> scoreQueue = new ConcurrentLinkedQueue<ScoreEntry>();

    /**
     * sendScoreUpdate posts score bundles to this handler.
     */
    Handler handler = new ScoreHandler(this);

    /**
     * Set in startScoreThread and cleared in onStop.
     */
    boolean threadRunning;

    private void showSuccessDialog() {
        // Called after calculateScore, so the dialog shows the score with the win bonus.
        AlertDialog d = buildSuccessDialog(score);
        // The animation style must be set on the window attributes before show for the opening to
        // use it.
        d.getWindow().getAttributes().windowAnimations = R.style.ShowDialogAnimation;

        d.show();
    }

    private void playSuccessSound() {
        if (soundOn) {
            successSound.onProgress(1f);
        }
    }

    private void saveHighScore() {
        // Writes only when the score beats the stored best for this level; equal or lower scores
        // leave it unchanged.
        switch (levelIndex) {
        case 0:
            int smallHighScore = PreferenceManager.getDefaultSharedPreferences(this).getInt("small_level_high_score", 0);

            if (score > smallHighScore) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("small_level_high_score", score).commit();
            }
            break;

        case 1:
            int mediumHighScore = PreferenceManager.getDefaultSharedPreferences(this).getInt("medium_level_high_score", 0);

            if (score > mediumHighScore) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("medium_level_high_score", score).commit();
            }
            break;

        case 2:
            int largeHighScore = PreferenceManager.getDefaultSharedPreferences(this).getInt("large_level_high_score", 0);

            if (score > largeHighScore) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("large_level_high_score", score).commit();
            }
            break;
        }
    }

    /**
     * A loss changes neither the score nor the high score.
     */
    private void showFailDialog() {
        AlertDialog d = buildFailDialog();
        d.getWindow().getAttributes().windowAnimations = R.style.ShowDialogAnimation;
        d.show();
    }

    private void playFailSound() {
        if (soundOn) {
            failSound.onProgress(1f);
        }
    }

    /**
     * Starts a new thread for every scored move unless scoreThreadDisabled is set.
     */
    private void startScoreThread() {
        if (scoreThreadDisabled) {
            return;
        }

        threadRunning = true;
        Thread t = new Thread(new AnimationRunner(this));
        t.start();
    }

    /**
     * Win bonus of 100 points per unused step. Example: winning the small level at step 20 adds
     * (23 - 20) * 100 = 300. Winning exactly at the limit adds 0 and queues nothing.
     */
    private void calculateScore() {
        previousScore = score;
        score += (STEP_LIMITS[levelIndex] - step) * 100;

        if (score > previousScore) {
            scoreQueue.add(new ScoreEntry(previousScore, score));
        }
    }

    private AlertDialog buildFailDialog() {
        // No parent is given because the AlertDialog hosts the view.
        View dialogView = inflater.inflate(R.layout.dialog_game_fail, null);
        Button replay = (Button) dialogView.findViewById(R.id.btn_replay);
        Button newLevel = (Button) dialogView.findViewById(R.id.btn_new_game);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        // we set the touch listener on the two buttons
        // then pass the buttons + dialog to the handler constructor
        // so it can handle the dismissing of the alert dialog
        // and the determination of which button is clicked
        TwoButtonTouchListener listener = new TwoButtonTouchListener(this, replay, dialog, newLevel);
        replay.setOnTouchListener(listener);
        newLevel.setOnTouchListener(listener);

        return dialog;
    }

    private void loadSounds() {
        // Every sound is loaded once into the shared pool in onCreate; the play methods reuse
        // these handles.
        redSound = soundLoader.loadSound("1.mp3");
        orangeSound = soundLoader.loadSound("2.mp3");
        yellowSound = soundLoader.loadSound("3.mp3");
        greenSound = soundLoader.loadSound("4.mp3");
        blueSound = soundLoader.loadSound("5.mp3");
        pinkSound = soundLoader.loadSound("6.mp3");
        successSound = soundLoader.loadSound("success.mp3");
        failSound = soundLoader.loadSound("failure.mp3");
    }

    /**
     * Press shows the active background and plays the sound; release restores it and makes the
     * move. The order of the release steps matters. setGrid shows the flooded board. incrementStep
     * runs before checkGameState so the limit test counts this move. addMoveScore must run before
     * checkGameState, whose win test needs score > previousScore from this move. The other five
     * color handlers follow the same steps.
     */
    private void handleRedTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            redButton.setBackgroundResource(R.drawable.btn_red_active);
            playRedSound();
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            redButton.setBackgroundResource(R.drawable.btn_red);
            // 0 is red, matching index 0 of DrawView's paint table.
            int numFlooded = board.floodWithColor(0);
            drawView.setGrid(board.getGrid());
            incrementStep();
            addMoveScore(numFlooded);
            checkGameState();
        }
    }

    /**
     * Reads the stored best before saveHighScore has run, so the label appears only when this
     * score beats it.
     */
    private void showNewHighScoreLabel(TextView scoreTitle) {
        String newHighScoreText = getResources().getString(R.string.new_high_score);

        switch (levelIndex) {
        case 0:
            int smallHighScore = PreferenceManager.getDefaultSharedPreferences(this).getInt("small_level_high_score", 0);
            if (score > smallHighScore) {
                scoreTitle.setText(newHighScoreText);
            }
            break;

        case 1:
            int mediumHighScore = PreferenceManager.getDefaultSharedPreferences(this).getInt("medium_level_high_score", 0);
            if (score > mediumHighScore) {
                scoreTitle.setText(newHighScoreText);
            }
            break;

        case 2:
            int largeHighScore = PreferenceManager.getDefaultSharedPreferences(this).getInt("large_level_high_score", 0);
            if (score > largeHighScore) {
                scoreTitle.setText(newHighScoreText);
            }
            break;
        }
    }

    /**
     * Adds 2 + 4 + ... + 2n = n(n + 1) for n flooded cells. Example: 3 cells add 2 + 4 + 6 = 12.
     * When n is 0 or negative nothing is added or queued, but a score thread is still started.
     */
    private void addMoveScore(int pointsBasedOnOriginRegion) {
        previousScore = score;

        for (int i = 1; i <= pointsBasedOnOriginRegion; i++) {
            score += i * 2;
        }

        if (score > previousScore) {
            scoreQueue.add(new ScoreEntry(previousScore, score));
        }

        startScoreThread();
    }

    private void handleOrangeTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            orangeButton.setBackgroundResource(R.drawable.btn_orange_active);
            playOrangeSound();
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            orangeButton.setBackgroundResource(R.drawable.btn_orange);
            // 4 is orange in DrawView's paint table.
            int numFlooded = board.floodWithColor(4);
            drawView.setGrid(board.getGrid());
            incrementStep();
            addMoveScore(numFlooded);
            checkGameState();
        }
    }

    /**
     * obtainMessage gives a Message already targeted at handler; the score rides in the Bundle
     * under UPDATE_SCORE.
     */
    void sendScoreUpdate(int score) {
        Bundle data = new Bundle();
        data.putInt("UPDATE_SCORE", score);

        Message m = handler.obtainMessage();
        m.setData(data);
        handler.sendMessage(m);
    }

    private void handleYellowTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            yellowButton.setBackgroundResource(R.drawable.btn_yellow_active);
            playYellowSound();
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            yellowButton.setBackgroundResource(R.drawable.btn_yellow);
            // 5 is yellow in DrawView's paint table.
            int numFlooded = board.floodWithColor(5);
            drawView.setGrid(board.getGrid());
            incrementStep();
            addMoveScore(numFlooded);
            checkGameState();
        }
    }

    private AlertDialog buildSuccessDialog(int score) {
        View dialogView = inflater.inflate(R.layout.dialog_game_success, null);
        // This local scoreText belongs to the dialog layout and hides the activity field of the
        // same name.
        TextView scoreText = (TextView) dialogView.findViewById(R.id.txt_score);
        scoreText.setText(String.valueOf(score));
        // Called here, while the dialog is built, which is before checkGameState saves the new
        // score.
        showNewHighScoreLabel((TextView) dialogView.findViewById(R.id.txt_score_title));

        Button replay = (Button) dialogView.findViewById(R.id.btn_replay);
        Button newLevel = (Button) dialogView.findViewById(R.id.btn_new_game);
        Button share = (Button) dialogView.findViewById(R.id.btn_share);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        // we set the touch listener on the three buttons
        // then pass the buttons + dialog to the handler constructor
        // so it can handle the dismissing of the alert dialog
        // and the determination of which button is clicked
        ThreeButtonTouchListener listener = new ThreeButtonTouchListener(this, replay, dialog, newLevel, share);
        replay.setOnTouchListener(listener);
        newLevel.setOnTouchListener(listener);
        share.setOnTouchListener(listener);

        return dialog;
    }

    private void playOrangeSound() {
        if (soundOn) {
            orangeSound.onProgress(1f);
        }
    }

    private void handleGreenTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            greenButton.setBackgroundResource(R.drawable.btn_green_active);
            playGreenSound();
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            greenButton.setBackgroundResource(R.drawable.btn_green);
            // 1 is green in DrawView's paint table.
            int numFlooded = board.floodWithColor(1);
            drawView.setGrid(board.getGrid());
            incrementStep();
            addMoveScore(numFlooded);
            checkGameState();
        }
    }

    private void handleBlueTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            blueButton.setBackgroundResource(R.drawable.btn_blue_active);
            playBlueSound();
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            blueButton.setBackgroundResource(R.drawable.btn_blue);
            // 2 is blue in DrawView's paint table.
            int numFlooded = board.floodWithColor(2);
            drawView.setGrid(board.getGrid());
            incrementStep();
            addMoveScore(numFlooded);
            checkGameState();
        }
    }

    private void handlePinkTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The pink button uses the purple drawables and floods with color 3, purple in
            // DrawView's paint table.
            pinkButton.setBackgroundResource(R.drawable.btn_purple_active);
            playPinkSound();
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            pinkButton.setBackgroundResource(R.drawable.btn_purple);
            int numFlooded = board.floodWithColor(3);
            drawView.setGrid(board.getGrid());
            incrementStep();
            addMoveScore(numFlooded);
            checkGameState();
        }
    }

    /**
     * Sends one screen-view hit named after this class each time the activity is created.
     */
    private void initTracker() {
        FloodItApp application = (FloodItApp) getApplication();
        Tracker tracker = application.getTracker(TrackerId.APP_TRACKER);
        tracker.setScreenName(MainActivity.class.getName());

        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void layoutColorButtons() {
        // we need to set each button's size
        // depending on the screen width and height
        // each of the buttons will occupy 1/6th of the total
        // screen width minus a little space in each corner
        int buttonWidth = (int) ((screenWidth / 6) * 0.9);
        // One LayoutParams object taken from redButton is given to all six buttons, so they all
        // share one size. Example: 720 / 6 = 120 by integer division, times 0.9 gives 108 pixels
        // square.
        ViewGroup.LayoutParams p = redButton.getLayoutParams();
        p.width = buttonWidth;
        p.height = buttonWidth;
        redButton.setLayoutParams(p);
        orangeButton.setLayoutParams(p);
        yellowButton.setLayoutParams(p);
        greenButton.setLayoutParams(p);
        blueButton.setLayoutParams(p);
        pinkButton.setLayoutParams(p);
    }

    /**
     * Builds a banner view in code, adds it to ad_layout, and requests an ad with a default
     * request.
     */
    private void loadAd() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        LinearLayout layout = (LinearLayout) findViewById(R.id.ad_layout);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void loadSizePreference() {
        // The list stores the size as a string, so it is parsed here; 12 is used when nothing is
        // stored.
        gridSize = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("size_list", "12")).intValue();
    }

    private void loadSoundPreference() {
        soundOn = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("sound_checkbox", true);
    }

    private void layoutDrawView() {
        // Screens 480 pixels tall or less use 80% of the width, others 90%. Both sides come from
        // screenWidth, so the board is square. Example: 720 wide gives 648×648, which makes
        // 54-pixel cells on a 12×12 grid.
        float ratio = screenHeight <= 480 ? 0.8f : 0.9f;

        ViewGroup.LayoutParams p = drawView.getLayoutParams();
        p.width = (int) (ratio * screenWidth);
        p.height = (int) (ratio * screenWidth);
        drawView.setLayoutParams(p);
        drawView.setBoardSize(p.width, p.height, gridSize, gridSize);
    }

    final void shareScore() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        // Prefix and score are joined by a space, and the suffix follows with no separator.
        String body = shareTextPrefix + " " + String.valueOf(score) + shareTextSuffix;

        share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        share.putExtra(Intent.EXTRA_TEXT, body);

        startActivity(Intent.createChooser(share, shareTitle));
    }

    private void resetGame() {
        step = 0;
        score = 0;
        previousScore = 0;

        // Sizes other than 12, 18 and 22 fall back to level 0 and its step limit and high-score
        // key.
        switch (gridSize) {
        case 12:
            levelIndex = 0;
            break;

        case 18:
            levelIndex = 1;
            break;

        case 22:
            levelIndex = 2;
            break;

        default:
            levelIndex = 0;
            break;
        }

        // Shows 0 over the level limit, e.g. 0/23.
        stepText.setText(step + "/" + STEP_LIMITS[levelIndex]);
        scoreText.setText("0");
    }

    private void playRedSound() {
        if (soundOn) {
            redSound.onProgress(1f);
        }
    }

    private void playYellowSound() {
        if (soundOn) {
            yellowSound.onProgress(1f);
        }
    }

    private void playGreenSound() {
        if (soundOn) {
            greenSound.onProgress(1f);
        }
    }

    private void playBlueSound() {
        if (soundOn) {
            blueSound.onProgress(1f);
        }
    }

    private void playPinkSound() {
        if (soundOn) {
            pinkSound.onProgress(1f);
        }
    }

    private void incrementStep() {
        step++;
        stepText.setText(step + "/" + STEP_LIMITS[levelIndex]);
    }

    /**
     * stepsRemain includes the limit itself, so a win on the last allowed move still counts. The
     * fail branch needs step to equal the limit exactly, so moves past the limit match neither
     * branch. Example: on the small level a move that leaves the board mixed at step 23 fails,
     * while step 24 shows nothing.
     */
    private void checkGameState() {
        boolean gridSame = board.isComplete();
        boolean stepsRemain = step <= STEP_LIMITS[levelIndex];

        // Only a move that flooded cells (and so scored) can finish the board. Once the win dialog
        // is closed by back or share, further presses flood nothing and don't win again.
        if (stepsRemain && gridSame && score > previousScore) {
            calculateScore();
            // The dialog is built before saveHighScore runs, so its new-high-score check still
            // compares with the old best.
            showSuccessDialog();
            playSuccessSound();
            saveHighScore();
            // Puts the total, bonus included, on the main score label.
            scoreText.setText(String.valueOf(score));
        } else if (step == STEP_LIMITS[levelIndex] && !gridSame) {
            showFailDialog();
            playFailSound();
        }
    }

    /**
     * setSize rebuilds the board at gridSize; the grid is then handed to the view for redrawing.
     */
    public void newGame() {
        resetGame();
        board.setSize(gridSize, gridSize);
        drawView.setGrid(board.getGrid());
    }

    /**
     * Clears steps and score like newGame, but calls reset on the current board instead of
     * resizing it.
     */
    public void restartGame() {
        resetGame();
        board.reset();
        drawView.setGrid(board.getGrid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "FloodIt");

        // Created before loadSounds, which needs it; the constructor also points the volume keys
        // at the music stream.
        soundLoader = new AssetSoundLoader(this);
        setContentView(R.layout.activity_main);

        Display display = getWindowManager().getDefaultDisplay();
        // Pixel size of the default display, used to size the buttons and the board.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        inflater = getLayoutInflater();

        redButton = (ImageButton) findViewById(R.id.btn_red);
        redButton.setOnTouchListener(this);

        orangeButton = (ImageButton) findViewById(R.id.btn_orange);
        orangeButton.setOnTouchListener(this);

        yellowButton = (ImageButton) findViewById(R.id.btn_yellow);
        yellowButton.setOnTouchListener(this);

        greenButton = (ImageButton) findViewById(R.id.btn_green);
        greenButton.setOnTouchListener(this);

        blueButton = (ImageButton) findViewById(R.id.btn_blue);
        blueButton.setOnTouchListener(this);

        pinkButton = (ImageButton) findViewById(R.id.btn_pink);
        pinkButton.setOnTouchListener(this);

        stepText = (TextView) findViewById(R.id.txt_step);
        scoreText = (TextView) findViewById(R.id.txt_score);

        shareTextPrefix = getResources().getString(R.string.share_body_1);
        shareTextSuffix = getResources().getString(R.string.share_body_2);
        shareSubject = getResources().getString(R.string.share_subject);
        shareTitle = getResources().getString(R.string.share_title);

        layoutColorButtons();
        loadSounds();
        loadAd();

        drawLayout = (LinearLayout) findViewById(R.id.drawView_parent);
        drawView = new DrawView(this);
        drawLayout.addView(drawView);

        board = new Board();

        loadSizePreference();
        layoutDrawView();
        newGame();

        initTracker();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();

        // action_renew starts a fresh board at the current size.
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.action_renew) {
            newGame();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onStart() {
        super.onStart();

        loadSoundPreference();

        // Same key and default as loadSizePreference.
        int newGridSize = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("size_list", "12")).intValue();

        // a new size was selected from the settings menu
        // in order to apply the new size we have to
        // relayout the drawing area and call newGame()
        if (gridSize != newGridSize) {
            gridSize = newGridSize;
            layoutDrawView();
            newGame();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // startScoreThread sets this again on the next scored move.
        threadRunning = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == redButton) {
            handleRedTouch(event);
        } else if (v == greenButton) {
            handleGreenTouch(event);
        } else if (v == blueButton) {
            handleBlueTouch(event);
        } else if (v == orangeButton) {
            handleOrangeTouch(event);
        } else if (v == pinkButton) {
            handlePinkTouch(event);
        } else if (v == yellowButton) {
            handleYellowTouch(event);
        }

        return false;
    }
}
