import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class demoTest {

  // starts demo as its main() does, on a short clip in the sketch folder's data/, and waits for it to quit
  @Test
  public void quitsByItselfWhenTheMusicEnds() throws Exception {
    Path dir = Files.createTempDirectory("demo");
    Files.createDirectory(dir.resolve("data"));
    Files.copy(getClass().getResourceAsStream("/clip.mp3"), dir.resolve("data/roti.mp3"));
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "-cp", System.getProperty("java.class.path"), "demo").directory(dir.toFile()).inheritIO().start();
    boolean quit = p.waitFor(5, TimeUnit.MINUTES);
    p.destroyForcibly();
    assertTrue("demo did not quit by itself", quit);
    assertEquals(0, p.exitValue());
  }
}
