package editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

//Starts the editor for each test and drives its window, as a user would, on the event thread.
abstract class EditorUi {

	//the editor's window
	GUI gui;


	//starts the editor as main does and finds its window
	@BeforeEach
	void start() {
		edt(LevelEditor::new);
		for(Frame frame : Frame.getFrames())
			if(frame instanceof GUI && frame.isDisplayable()) gui = (GUI)frame;
	}


	@AfterEach
	void close() {
		edt(gui::dispose);
	}


	//runs the code on the event thread and waits for it
	static void edt(Runnable code) {
		try {
			SwingUtilities.invokeAndWait(code);
		}
		catch(InvocationTargetException e) {
			if(e.getCause() instanceof RuntimeException) throw (RuntimeException)e.getCause();
			throw new AssertionError(e.getCause());
		}
		catch(InterruptedException e) {
			throw new AssertionError(e);
		}
	}


	JMenuItem menuItem(String text) {
		for(int m = 0; m < gui.getJMenuBar().getMenuCount(); m++) {
			JMenu menu = gui.getJMenuBar().getMenu(m);
			for(int i = 0; i < menu.getItemCount(); i++)
				if(menu.getItem(i) != null && menu.getItem(i).getText().equals(text)) return menu.getItem(i);
		}
		throw new AssertionError("no menu item " + text);
	}


	void click(String menuItemText) {
		edt(() -> menuItem(menuItemText).doClick());
	}


	static void click(Tile tile) {
		edt(() -> tile.doClick());
	}


	//clicks a menu item whose action shows a modal dialog, hands that dialog to answer, and waits for the action to end
	void clickWithDialog(String menuItemText, Consumer<JDialog> answer) throws Exception {
		FutureTask<Void> click = new FutureTask<Void>(() -> menuItem(menuItemText).doClick(), null);
		SwingUtilities.invokeLater(click);
		answer.accept(dialog());
		click.get(20, TimeUnit.SECONDS);
	}


	private static JDialog dialog() {
		long end = System.currentTimeMillis() + 20000;
		while(System.currentTimeMillis() < end) {
			for(Window window : Window.getWindows())
				if(window instanceof JDialog && window.isShowing()) return (JDialog)window;
			pause();
		}
		throw new AssertionError("no dialog shown");
	}


	static void pause() {
		try {
			Thread.sleep(50);
		}
		catch(InterruptedException e) {
			throw new AssertionError(e);
		}
	}


	//closes an option pane's dialog with the given answer
	static void answer(JDialog dialog, Object value) {
		edt(() -> find(dialog, JOptionPane.class).get(0).setValue(value));
	}


	//picks the file in a file chooser's dialog
	static void choose(JDialog dialog, File file) {
		edt(() -> {
			JFileChooser chooser = find(dialog, JFileChooser.class).get(0);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}


	static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for(Component component : container.getComponents()) {
			if(type.isInstance(component)) found.add(type.cast(component));
			if(component instanceof Container) found.addAll(find((Container)component, type));
		}
		return found;
	}


	List<Tile> tiles() {
		return find(gui.getContentPane(), Tile.class);
	}


	Tile tile(int x, int y) {
		for(Tile tile : tiles())
			if(tile.getx() == x && tile.gety() == y) return tile;
		throw new AssertionError("no tile " + x + " " + y);
	}


	static List<String> items(Tile tile) {
		List<String> lines = new ArrayList<String>();
		for(Item item : tile.getItems()) lines.add(item.toString());
		return lines;
	}


	//the status line's text
	String status() {
		BorderLayout layout = (BorderLayout)gui.getContentPane().getLayout();
		return ((JLabel)layout.getLayoutComponent(BorderLayout.SOUTH)).getText().trim();
	}


	//the colour the tile is drawn in, read inside its bevel and clear of its text
	static Color color(Tile tile) {
		BufferedImage image = new BufferedImage(Tile.SIZE, Tile.SIZE, BufferedImage.TYPE_INT_ARGB);
		edt(() -> tile.paintComponent(image.getGraphics()));
		return new Color(image.getRGB(10, 10));
	}
}
