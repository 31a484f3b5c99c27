package editor;

import java.io.IOException;
import java.util.MissingResourceException;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

//A short sound from editor/resources, played from its start; silent where no sound device can be had.
class Clip {

	//the loaded sound, or null when no sound device could open it
	private javax.sound.sampled.Clip clip;

	//a disabled clip plays nothing
	private boolean enabled = true;


	//loads the named sound from the class path, where GUI also finds help.htm
	public Clip(String name) {
		try {
			clip = AudioSystem.getClip();
			clip.open(AudioSystem.getAudioInputStream(ClassLoader.getSystemResource("editor/resources/" + name)));
		}
		catch(LineUnavailableException | IllegalArgumentException | SecurityException e) {
			clip = null; //no sound device
		}
		catch(IOException | UnsupportedAudioFileException e) {
			throw new MissingResourceException("Missing sound " + name, null, null);
		}
	}


	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}


	//plays the sound from its start
	public void play() {
		if(!enabled || clip == null) return;
		clip.stop();
		clip.setFramePosition(0);
		clip.start();
	}
}
