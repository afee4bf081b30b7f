package com.braronor.mitronvideos;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.mitronvideos.ui.braronor_MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part for the app under Robolectric. It starts the stand-in API and
 * the app through its Application and launcher activity, runs the main looper until the first
 * page of recent videos shows, prints the texts on the screen and writes target/screen.png.
 * Run it with: mvn test -Dtest=AppLauncher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xxhdpi")
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        braronor_MainActivity activity = Robolectric.setupActivity(braronor_MainActivity.class);
        // 25 is the size of the first page in the default data the API serves.
        waitFor(() -> braronor_MainActivity.allVideos.size() == 25);
        // Two more seconds let delayed posted work run before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View screen = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getTitle() + ": " + braronor_MainActivity.allVideos.size() + " recent videos");
        printTexts(screen);
        // Drawing the decor view gives real pixels only under the NATIVE graphics mode set on the
        // class.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: target/screen.png");
    }

    static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
