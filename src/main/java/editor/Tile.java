package editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

//This is a button that appears within the main grid of board tiles.
class Tile extends JButton {

	//button size constants
	final static int REAL_SIZE = 1;
	/**
	 * All pixel constants scale with REAL_SIZE; at 1 a tile is 40 by 40 pixels.
	 */
	final static int SIZE = REAL_SIZE * 40;
	//x position of tile in grid
	private int x;

	//y position of tile in grid
	private int y;

	//items contained in this tile
	private ArrayList<Item> items;

	//currently selected item
	private int selectedItemNumber;

	//font for the text drawn on the tile
	private static final Font bigFont = new Font("SansSerif", Font.PLAIN, 12);

	//current tile icon
	private Icon tileIcon;

	//current text color on tile
	private Color textColor;

	//if this tile is selected in the grid
	private boolean selected;


	//constructor for blank tile
	public Tile(LevelEditor levelEditor, int x, int y) {
		this.x = x;
		this.y = y;
		this.items = new ArrayList<Item>();
		// A tile always starts with one item, which initTile reads at index 0.
		this.items.add(new Item(x, y, Item.BLANK, 0, 0, "NONE"));
		this.initTile();
		this.addActionListener(levelEditor);
	}


	//constructor for item tile
	public Tile(LevelEditor levelEditor, int x, int y, Item item) {
		this.x = x;
		this.y = y;
		this.items = new ArrayList<Item>();
		this.items.add(item);
		this.initTile();
		this.addActionListener(levelEditor);
	}


	//initializes the tile's size, colors and icon from its first item
	public void initTile() {
		this.setOpaque(true);
		this.setPreferredSize(new Dimension(SIZE, SIZE));
		this.selectedItemNumber = 0;
		this.setTextColor(items.get(this.selectedItemNumber).getTextColor());
		this.setTileIcon(items.get(selectedItemNumber).getTileColor());
	}

	@Override
	public void setSelected(boolean b) {
		// Only the flag is stored; JButton's own selection state is left alone, and paintComponent
		// draws the highlight.
		this.selected = b;

	}


	public void setTextColor(Color color) {
		this.textColor = color;
	}


	public void setTileIcon(Color color) {
		final int BEVEL = REAL_SIZE * 10;
		final int MARGIN = REAL_SIZE * 7;
		BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();

		g.setColor(color);
		// Each later fill repeats this same rounded shape under a smaller clip, so the edge shades
		// keep the rounded corners.
		g.fillRoundRect(0, 0, SIZE - 1, SIZE - 1, BEVEL, BEVEL);

		// draw "bevel" (slightly darker right and bottom edges)
		g.setColor(mix(color, Color.BLACK, .9f));
		// With SIZE 40 and MARGIN 7, this clip is the right strip x 33-39, y 7-39. The next clip
		// is the bottom strip x 7-39, y 33-39.
		g.setClip(SIZE - MARGIN, MARGIN, MARGIN, SIZE - MARGIN);
		g.fillRoundRect(0, 0, SIZE - 1, SIZE - 1, BEVEL, BEVEL);
		g.setClip(MARGIN, SIZE - MARGIN, SIZE - MARGIN, MARGIN);
		g.fillRoundRect(0, 0, SIZE - 1, SIZE - 1, BEVEL, BEVEL);

		// draw "shadow" (darker bottom-right corner)
		g.setColor(mix(color, Color.BLACK, .7f));
		// The 7x7 bottom-right corner is overdrawn at 70% of the colour, darker than the 90% bevel
		// strips.
		g.setClip(SIZE - MARGIN, SIZE - MARGIN, MARGIN, MARGIN);
		g.fillRoundRect(0, 0, SIZE - 1, SIZE - 1, BEVEL, BEVEL);

		// draw "shine" (lighter top and left edges, brightest top-left corner)
		g.setColor(mix(color, Color.WHITE, .5f));
		g.setClip(0, 0, SIZE - MARGIN, MARGIN);
		g.fillRoundRect(0, 0, SIZE - 1, SIZE - 1, BEVEL, BEVEL);
		g.setClip(0, 0, MARGIN, SIZE - MARGIN);
		g.fillRoundRect(0, 0, SIZE - 1, SIZE - 1, BEVEL, BEVEL);
		g.setColor(mix(color, Color.WHITE, .1f));
		g.setClip(0, 0, MARGIN, MARGIN);
		g.fillRoundRect(0, 0, SIZE - 1, SIZE - 1, BEVEL, BEVEL);

		// Row-major ARGB with scansize SIZE, so pixel (row i, column j) is at i * SIZE + j.
		int[] pixels = image.getRGB(0, 0, SIZE, SIZE, new int[SIZE * SIZE], 0, SIZE);
		pixels = smooth(smooth(pixels)); // bleed the colors to smooth the edges
		image.setRGB(0, 0, SIZE, SIZE, pixels, 0, SIZE);

		this.tileIcon = new ImageIcon(image);
	}


	// Mixes two colors, weighted by the gradient (between 0 and 1)
	private static Color mix(Color c1, Color c2, float gradient) {
		float[] comp1 = c1.getColorComponents(null);
		float[] comp2 = c2.getColorComponents(null);
		assert (comp1.length == comp2.length);
		for(int i = 0; i < comp1.length; i++) {
			// gradient weights c1. For example, red 200 mixed with black at .9 gives 180. The
			// result is always opaque.
			comp1[i] = comp1[i] * gradient + comp2[i] * (1f - gradient);
		}
		return new Color(comp1[0], comp1[1], comp1[2]);
	}


	// Bleeds the colors of adjacent pixels to create an anti-aliasing effect
	private static int[] smooth(int[] pixels) {
		int[][] r = new int[SIZE][SIZE];
		int[][] g = new int[SIZE][SIZE];
		int[][] b = new int[SIZE][SIZE];
		int[][] a = new int[SIZE][SIZE];
		int[][] r2 = new int[SIZE][SIZE];
		int[][] g2 = new int[SIZE][SIZE];
		int[][] b2 = new int[SIZE][SIZE];

		for(int i = 0; i < SIZE; i++) {
			for(int j = 0; j < SIZE; j++) {
				int rgb = pixels[i * SIZE + j];
				// Alpha is masked in place, not shifted, so the last loop can add it back directly.
				a[i][j] = rgb & 0xFF000000;
				r[i][j] = (rgb >> 16) & 0xFF;
				g[i][j] = (rgb >> 8) & 0xFF;
				b[i][j] = rgb & 0xFF;
			}
		}

		// Reads only the original channels and writes r2/g2/b2, so averaged pixels never feed into
		// this pass.
		for(int i = 0; i < SIZE; i++)
			for(int j = 0; j < SIZE; j++) {
				int s = 1;
				r2[i][j] = r[i][j];
				g2[i][j] = g[i][j];
				b2[i][j] = b[i][j];
				// All-zero pixels, both transparent and black, stay unchanged but still count as
				// neighbours. This darkens the edges. For example, 200 with neighbours 200, 200,
				// 200 and 0 gives 800 / 5 = 160.
				if(r[i][j] != 0 || g[i][j] != 0 || b[i][j] != 0) {
					if(i > 0) {
						r2[i][j] += r[i - 1][j];
						b2[i][j] += b[i - 1][j];
						g2[i][j] += g[i - 1][j];
						s++;
					}
					if(i < SIZE - 1) {
						r2[i][j] += r[i + 1][j];
						b2[i][j] += b[i + 1][j];
						g2[i][j] += g[i + 1][j];
						s++;
					}
					if(j > 0) {
						r2[i][j] += r[i][j - 1];
						b2[i][j] += b[i][j - 1];
						g2[i][j] += g[i][j - 1];
						s++;
					}
					if(j < SIZE - 1) {
						r2[i][j] += r[i][j + 1];
						b2[i][j] += b[i][j + 1];
						g2[i][j] += g[i][j + 1];
						s++;
					}
					r2[i][j] /= s;
					b2[i][j] /= s;
					g2[i][j] /= s;
				}
			}

		for(int i = 0; i < SIZE; i++)
			for(int j = 0; j < SIZE; j++) {
				pixels[i * SIZE + j] = a[i][j] + (r2[i][j] << 16) + (g2[i][j] << 8) + b2[i][j];
			}

		return pixels;
	}


	public void addItem(Item item) {
		items.add(item);
	}


	public ArrayList<Item> getItems() {
		return items;
	}


	public void setItems(ArrayList<Item> items) {
		this.items = items;
	}


	public String[] getItemSelectionArray() {
		String[] array = new String[items.size()];
		for(int i = 0; i < items.size(); i++) {
			// Labels are plain indices "0", "1" and so on, so a selector index equals the list
			// index.
			array[i] = i + "";
		}
		return array;
	}


	public int getSelectedItemNumber() {
		return selectedItemNumber;
	}


	public void setSelectedItemNumber(int n) {
		this.selectedItemNumber = n;
	}


	public int getx() {
		return x;
	}


	public int gety() {
		return y;
	}


	//handles paintcomponent so that the tile is not just a JButton, but has a color depending on the Item it contains
	@Override
	public void paintComponent(Graphics g) {
		// Get icon information.
		Item item = items.get(selectedItemNumber);
		//get height range
		String text = item.getHeightRangeStart() + "-" + item.getHeightRangeEnd();
		// Calculate placement of text
		Rectangle2D bounds = bigFont.getStringBounds(text, ((Graphics2D)g).getFontRenderContext());
		int width = (int)bounds.getWidth();
		// The width comes from the advance bounds and the height from the glyph ink bounds. With
		// width 20 and height 9, the text starts at x 10 with its baseline at 24.
		bounds = new TextLayout(text, bigFont, ((Graphics2D)g).getFontRenderContext()).getBounds();
		int height = (int)bounds.getHeight();
		//draw tile
		tileIcon.paintIcon(this, g, 0, 0);
		g.setFont(bigFont);
		g.setColor(textColor);
		g.drawString(text, (Tile.SIZE - width) / 2, (Tile.SIZE - height) / 2 + height);
		if(selected) {
			g.setColor(Color.GREEN);
			// Covers pixels 1-38, so the outline stays inside the 40-pixel tile.
			g.drawRect(REAL_SIZE, REAL_SIZE, Tile.SIZE - 3 * REAL_SIZE, Tile.SIZE - 3 * REAL_SIZE);
		}
	}
}
