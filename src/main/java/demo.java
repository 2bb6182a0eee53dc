/*
 * Plays an MP3 through Minim and, each frame, draws a spinning 3D grid of translucent cubes plus
 * text lines that scroll upward as playback advances. settings picks the 3D renderer, setup loads
 * the font and starts the audio, draw renders the frame and then calls soiko, which shuts
 * everything down once the music has stopped.
 */
import ddf.minim.AudioPlayer;
import ddf.minim.Minim;

import processing.core.PApplet;
import processing.core.PFont;

public class demo extends PApplet {

  AudioPlayer player;
  Minim minim;//audio context

  float boxSize = 102;
  /**
   * With the margin equal to one box, the grid starts one box in from each bound.
   */
  float margin = boxSize;
  float depth = 400;
  int boxFill;
  PFont fontA;

  public void settings() {
    size(1024, 768, P3D);
  }

  public void setup() {
    noStroke();
    fontA = loadFont("Ziggurat-HTF-Black-32.vlw");
    textFont(fontA, 100);

    minim = new Minim(this);
    player = minim.loadFile("roti.mp3", 2048);
    player.play();
  }

  public void draw() {
    background(0);

    // Pushing the origin back by depth keeps the rotating grid centred and in view.
    translate(width/2, height/2, -depth);
    rotateY(frameCount * 0.1f);
    rotateX(frameCount * 0.1f);
    // With depth 400 and box 102, z takes -98 and 4, giving two layers; x gets 19 columns and y
    // gets 14 rows.
    for (float z = -depth/2+margin; z <= depth/2-margin; z+=boxSize) {
      pushMatrix();
      for (float y = -height+margin; y <= height-margin; y+=boxSize) {
        pushMatrix();
        for (float x = -width+margin; x <= width-margin; x+=boxSize) {
          // Alpha depends on x, y and z, so transparency changes from cube to cube.
          this.boxFill = color((abs(z)/2), abs(100), abs(z), (((z/y) * x)+5+z/2));
          // Each cube's translate is undone so the next one is placed from the same grid origin.
          pushMatrix();
          translate(x,y,z);
          fill(boxFill);
          box(boxSize, boxSize, boxSize);
          popMatrix();
        }
        popMatrix();
      }
      popMatrix();
    }
    // scrolling text, driven by the playback position
    fill(0xffb0b0b0);
    // position() is in milliseconds, so dividing by 10 moves text up 100 pixels per second; this
    // line reaches y 0 after 3 seconds.
    text("teletubbarna",-400f,300-(player.position()/10));
    text("förevisar",-300f,500-(player.position()/10));
    text("a demo called",-400f,700-(player.position()/10));
    text("SEURAAVA POTILAS",-500f,1000-(player.position()/10));
    text("for Chimpbembly 2010 Spring",-600f,1300-(player.position()/10));
    text("Please take some",-400f,4300-(player.position()/10));
    text("virkistysjuoma",-400f,4400-(player.position()/10));
    text("och don't forget",-400f,4600-(player.position()/10));
    text("to dricka!",-400f,5000-(player.position()/10));
    text("terkkuja",-500,5300-(player.position()/10));
    text("ELItElle,",-500,5400-(player.position()/10));
    text("elixirille",-500,5500-(player.position()/10));
    text("ja kaikille",-500,5600-(player.position()/10));
    text("partyvieraille!",-500,5700-(player.position()/10));
    
    soiko();
  }
  
  // quits once the music has stopped playing
  public void soiko() {
    // Releases the player and Minim before exiting.
    if (!player.isPlaying()) {
      this.player.close();
      this.minim.stop();
      super.stop();
      this.exit();
    }
  }

  public static void main(String args[]) {
    PApplet.main(new String[] { "--present", "--window-color=#666666", "--hide-stop",  "demo" });
  }
}
