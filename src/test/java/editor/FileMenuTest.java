/*
 * Drives the File menu through the base class helpers: newLevel fills the New dialog's two text
 * fields and confirms, write puts a level file into a temporary folder, and open picks that file
 * in the Open chooser. Each test then checks the board's tile count, each tile's item lines, the
 * status line and whether Save is enabled.
 */
package editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//File > New, Open, Save As and Save.
class FileMenuTest extends EditorUi {

	/**
	 * JUnit supplies a fresh temporary folder for each test, so files written by one test never
	 * reach another.
	 */
	@TempDir
	Path folder;

	private void newLevel(String columns, String rows) throws Exception {
		clickWithDialog("New", dialog -> {
			edt(() -> {
				List<JTextField> fields = find(dialog, JTextField.class);
				// The first text field found takes the column count and the second the row count;
				// for 3 and 2 that gives 6 tiles, the last at 2 1.
				fields.get(0).setText(columns);
				fields.get(1).setText(rows);
			});
			// Setting OK on the option pane closes the dialog, and clickWithDialog then waits for
			// the New action to finish.
			answer(dialog, JOptionPane.OK_OPTION);
		});
	}

	private File write(String name, String... lines) throws Exception {
		return Files.write(folder.resolve(name), List.of(lines)).toFile();
	}

	private void open(File file) throws Exception {
		clickWithDialog("Open", dialog -> choose(dialog, file));
	}

	@Test
	void newMakesBoardOfChosenSize() throws Exception {
		newLevel("3", "2");
		assertEquals(6, tiles().size());
		// A new tile holds one blank item written as type, column, row, height start, height end
		// and attributes.
		assertEquals(List.of("blank: 2 1 0 0 NONE"), items(tile(2, 1)));

		// A size that is not a number, or is negative, only sets the status and keeps the old
		// 6-tile board.
		newLevel("x", "2");
		assertEquals("Illegal value", status());
		assertEquals(6, tiles().size());

		newLevel("-1", "2");
		assertEquals("Illegal value", status());
		assertTrue(gui.isShowing());
		assertEquals(6, tiles().size());
	}

	@Test
	void openPlacesItemsOnTheirTiles() throws Exception {
		// The header gives 4 columns and 3 rows, so 12 tiles; item lines come back verbatim, even
		// with a two-word attribute or a trailing space.
		File level = write("level.txt", "x: 4", "y: 3",
				"redblock: 1 2 0 2 NONE", "hero: 1 2 3 4 KEY", "anubis: 3 0 1 1 NONE", "blueblock: 0 0 1 1 two words",
				"hero: 2 0 0 0 ");
		open(level);
		assertEquals("File level.txt successfully read", status());
		assertEquals(12, tiles().size());
		// Two lines for the same tile stay on it in file order.
		assertEquals(List.of("redblock: 1 2 0 2 NONE", "hero: 1 2 3 4 KEY"), items(tile(1, 2)));
		assertEquals(List.of("anubis: 3 0 1 1 NONE"), items(tile(3, 0)));
		assertEquals(List.of("blueblock: 0 0 1 1 two words"), items(tile(0, 0)));
		assertEquals(List.of("hero: 2 0 0 0 "), items(tile(2, 0)));
		assertTrue(menuItem("Save").isEnabled());

		// A header not in the "x: n" form is rejected and the previous board stays.
		open(write("bad.txt", "columns 4", "y: 3"));
		assertEquals("Invalid file bad.txt", status());
		assertEquals(12, tiles().size());

		//an item outside the grid leaves the open level shown
		open(write("outside.txt", "x: 2", "y: 2", "redblock: 2 0 0 2 NONE"));
		assertEquals("Invalid file outside.txt", status());
		assertTrue(gui.isShowing());
		assertEquals(List.of("redblock: 1 2 0 2 NONE", "hero: 1 2 3 4 KEY"), items(tile(1, 2)));
	}

	@Test
	void saveAsAndSaveWriteWhatOpenReads() throws Exception {
		assertFalse(menuItem("Save").isEnabled());
		open(write("start.txt", "x: 3", "y: 2", "redblock: 1 0 0 2 NONE", "hero: 1 0 3 4 KEY", "blueblock: 2 1 1 1 NONE"));

		File saved = folder.resolve("level.txt").toFile();
		// The chooser gets "level" with no extension, yet the file written is level.txt.
		clickWithDialog("Save As...", dialog -> choose(dialog, folder.resolve("level").toFile()));
		assertEquals("File level.txt successfully written", status());
		assertEquals(List.of("x: 3", "y: 2", "redblock: 1 0 0 2 NONE", "hero: 1 0 3 4 KEY", "blueblock: 2 1 1 1 NONE"),
				Files.readAllLines(saved.toPath()));

		click(tile(0, 1));
		edt(() -> {
			gui.typeField.setText("whiteblock");
			// Enter in the type field stores "whiteblock: 0 1 0 0 NONE" in place of the tile's
			// blank item.
			gui.typeField.postActionEvent();
		});
		click("Save");
		// Save reports the absolute path, where Save As reports only the file name.
		assertEquals("File " + saved.getAbsolutePath() + " successfully written", status());
		List<String> lines = Files.readAllLines(saved.toPath());
		assertEquals(List.of("x: 3", "y: 2", "whiteblock: 0 1 0 0 NONE", "redblock: 1 0 0 2 NONE", "hero: 1 0 3 4 KEY",
				"blueblock: 2 1 1 1 NONE"), lines);

		// Clearing the board first shows that the saved file alone restores every item.
		newLevel("3", "2");
		open(saved);
		assertEquals(List.of("whiteblock: 0 1 0 0 NONE"), items(tile(0, 1)));
		assertEquals(List.of("redblock: 1 0 0 2 NONE", "hero: 1 0 3 4 KEY"), items(tile(1, 0)));
		assertEquals(List.of("blueblock: 2 1 1 1 NONE"), items(tile(2, 1)));
	}
}
