package ca.telvolin.myaccount;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app as Android starts it (MtsApplication, then the
 * launcher activity from the manifest) against the API replacement in stubs/, prints the texts on
 * the screen and saves target/start.png. Its name keeps it out of `mvn test`.
 */
@RunWith(StubbedApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Activity screen = StubbedApp.launch();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : StubbedApp.texts(screen)) {
            System.out.println("  " + text);
        }
        File shot = new File("target/start.png");
        StubbedApp.screenshot(screen, shot);
        System.out.println("Screenshot: " + shot.getPath());
    }
}
