package editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

//The start of the editor.
class LevelEditorTest extends EditorUi {

	@Test
	void startShowsBlankBoardWithToolsOff() {
		assertEquals("Block3D Level Editor", gui.getTitle());
		assertTrue(gui.isShowing());
		assertEquals(400, tiles().size());
		assertEquals(List.of("blank: 19 19 0 0 NONE"), items(tile(19, 19)));
		assertFalse(gui.itemSelector.isEnabled());
		assertFalse(gui.typeField.isEnabled());
		assertFalse(gui.heightRangeStartField.isEnabled());
		assertFalse(gui.heightRangeEndField.isEnabled());
		assertFalse(gui.attributesField.isEnabled());
	}
}
