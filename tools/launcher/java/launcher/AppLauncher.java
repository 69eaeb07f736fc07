package launcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import launcher.PhoneRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on this machine: the stand-in backend, then Robolectric as the phone (it creates Appli from
 * the manifest, launches the launcher activity and each activity the app starts in turn). When home is shown
 * it prints the texts on screen and writes target/home.png. Run with `mvn -B -q -Pstart verify`.
 */
@RunWith(PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    public static void main(String[] args) {
        backend.BackendServer.start(Integer.getInteger("backend.port", 18765));
        var result = new JUnitCore().run(AppLauncher.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void phone() throws Exception {
        Phone.reset();
        Phone.launch();
        Phone.waitFor("the home screen", 60_000,
                () -> Phone.current() != null && Phone.current().getClass().getSimpleName().equals("HomeActivity"));
        Phone.run(3_000);
        Activity home = Phone.current();
        View root = home.getWindow().getDecorView();
        System.out.println("== " + home.getClass().getName());
        print(root);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }

    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
