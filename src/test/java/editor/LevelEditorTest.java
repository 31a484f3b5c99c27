/*
 * Tests build boards with gui.initBoard and drive the tool panel's fields and item selector on the
 * event thread. They then check each tile's item lines, selected item index, painted colour and
 * the status line.
 */
package editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

//The start, and the tile and item jobs of the tool panel and the Edit menu.
class LevelEditorTest extends EditorUi {

	//a 3 by 2 board as Open builds it: tile 1 0 holds two items, tile 2 1 one
	private void level() {
		edt(() -> gui.initBoard(3, 2, new ArrayList<String>(Arrays.asList(
				"redblock: 1 0 0 2 NONE", "hero: 1 0 3 4 KEY", "blueblock: 2 1 1 1 NONE"))));
	}

	@Test
	void startShowsBlankBoardWithToolsOff() {
		assertEquals("Block3D Level Editor", gui.getTitle());
		assertTrue(gui.isShowing());
		// The default board is 20 by 20, so 400 tiles, with the last at 19 19.
		assertEquals(400, tiles().size());
		assertEquals(List.of("blank: 19 19 0 0 NONE"), items(tile(19, 19)));
		// The editing tools stay off until a tile is clicked, as the next test shows.
		assertFalse(gui.itemSelector.isEnabled());
		assertFalse(gui.typeField.isEnabled());
		assertFalse(gui.heightRangeStartField.isEnabled());
		assertFalse(gui.heightRangeEndField.isEnabled());
		assertFalse(gui.attributesField.isEnabled());
	}

	@Test
	void itemSelectorShowsChosenItem() {
		level();
		Tile tile = tile(1, 0);
		click(tile);
		assertTrue(gui.typeField.isEnabled());
		assertEquals("redblock", gui.typeField.getText());
		// The painted colour follows the selected item: redblock draws red, and hero at index 1
		// draws magenta.
		assertEquals(Color.RED, color(tile));

		// Choosing another item refills all four fields from it.
		edt(() -> gui.itemSelector.setSelectedIndex(1));
		assertEquals("hero", gui.typeField.getText());
		assertEquals("3", gui.heightRangeStartField.getText());
		assertEquals("4", gui.heightRangeEndField.getText());
		assertEquals("KEY", gui.attributesField.getText());
		assertEquals(1, tile.getSelectedItemNumber());
		assertEquals(Color.MAGENTA, color(tile));
	}

	@Test
	void enterAndSaveItemStoreTheFields() {
		Tile tile = tile(4, 7);
		click(tile);
		edt(() -> {
			gui.typeField.setText("greenblock");
			gui.heightRangeStartField.setText("1");
			gui.heightRangeEndField.setText("5");
			gui.attributesField.setText("DOOR");
			// Enter in the attributes field saves all four fields into the tile's only item,
			// replacing its blank item.
			gui.attributesField.postActionEvent();
		});
		assertEquals(List.of("greenblock: 4 7 1 5 DOOR"), items(tile));
		assertEquals(Color.GREEN.darker(), color(tile));
		assertEquals("Saved item.", status());

		edt(() -> gui.typeField.setText("blackblock"));
		// Save Item stores the fields as Enter does; the heights and DOOR carry over from before.
		click("Save Item");
		assertEquals(List.of("blackblock: 4 7 1 5 DOOR"), items(tile));
		assertEquals(Color.BLACK, color(tile));
	}

	@Test
	void deleteRemovesSelectedItemButNotTheLast() {
		level();
		Tile tile = tile(1, 0);
		click(tile);
		edt(() -> gui.itemSelector.setSelectedIndex(1));
		// Only the selected hero item goes, and redblock stays.
		click("Delete Item");
		assertEquals(List.of("redblock: 1 0 0 2 NONE"), items(tile));
		assertEquals("Deleted item.", status());

		// A tile always keeps at least one item, so this delete is refused.
		click("Delete Item");
		assertEquals("Cannot delete the last item.", status());
		assertEquals(1, tile.getItems().size());

		click("Add Item");
		// Add Item appends a blank item at the tile's own position and selects it.
		assertEquals(List.of("redblock: 1 0 0 2 NONE", "blank: 1 0 0 0 NONE"), items(tile));
		assertEquals(1, gui.itemSelector.getSelectedIndex());
		assertEquals("blank", gui.typeField.getText());
	}

	@Test
	void pasteGivesTileCopiesAtItsPlace() {
		level();
		click(tile(1, 0));
		// Pasting before any copy leaves the tile's two items unchanged.
		click("Paste Tile");
		assertEquals(2, tile(1, 0).getItems().size());
		click("Copy Tile");
		Tile target = tile(0, 1);
		click(target);
		click("Paste Tile");
		// Pasted copies take the target tile's column and row but keep their type, heights and
		// attributes.
		assertEquals(List.of("redblock: 0 1 0 2 NONE", "hero: 0 1 3 4 KEY"), items(target));
		// Each pasted item is a new object, so later edits to one tile do not reach the other.
		assertNotSame(tile(1, 0).getItems().get(0), target.getItems().get(0));

		//a tile that shows its third item takes a one-item paste
		target = tile(0, 0);
		click(target);
		click("Add Item");
		click("Add Item");
		// Two adds give three items, with the last one, index 2, selected.
		assertEquals(2, target.getSelectedItemNumber());
		click(tile(2, 1));
		click("Copy Tile");
		click(target);
		click("Paste Tile");
		assertEquals(List.of("blueblock: 0 0 1 1 NONE"), items(target));
		// The paste replaces all three items, and the selection returns to 0, the only index left.
		assertEquals(0, target.getSelectedItemNumber());
		assertEquals(Color.BLUE, color(target));
	}
}
