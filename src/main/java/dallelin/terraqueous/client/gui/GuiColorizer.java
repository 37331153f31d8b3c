/*
 * Shows a colour-picker screen for a colorizer item stack, letting the player pick a colour with
 * three sliders, one of 16 dye swatches or one of 18 stored presets. Slider positions live in the
 * slider array, and setupColors turns them into resultColor, then into the quantised resultIndex
 * and its nearest dye, whenever they differ from lastSlider. The nested buttons write straight
 * into the parent's fields and call init again to rebuild the widget set. A right-click on a
 * preset sets savePreset, which switches the screen into a naming dialog until Enter, Escape or a
 * menu button ends it. Changes reach the server as PacketColorizer messages.
 */
package dallelin.terraqueous.client.gui;

import com.google.common.base.Strings;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import dallelin.core.client.gui.ButtonIcon;
import dallelin.core.client.gui.GuiHelper;
import dallelin.core.common.ColorHelper;
import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.core.platform.Services;
import dallelin.terraqueous.common.component.ColorizerPresets;
import dallelin.terraqueous.common.item.ItemColorizer;
import dallelin.terraqueous.mixins.TA_Accessor_Screen;
import dallelin.terraqueous.network.PacketColorizer;

public class GuiColorizer extends Screen
{
	/**
	 * Translated once per screen instance; the tooltip for preset buttons shows these as hint
	 * lines.
	 */
	private final String TEXT_PRESET_SAVE = I18n.get("info.terraqueous.colorizer.preset.save");
	private final String TEXT_PRESET_LOAD = I18n.get("info.terraqueous.colorizer.preset.load");

	/**
	 * Wool item per dye, drawn over the result swatch to show which dye the current colour maps
	 * to.
	 */
	private static final Map<DyeColor, ItemStack> WOOL_STACKS = buildMap();

	/**
	 * Fills one entry for each of the 16 dye colours, so the lookup by resultDye in the background
	 * layer finds a stack for any dye.
	 */
	private static Map<DyeColor, ItemStack> buildMap()
	{
		Map<DyeColor, ItemStack> map = new HashMap<>();
		map.put(DyeColor.WHITE, new ItemStack(Blocks.WHITE_WOOL));
		map.put(DyeColor.ORANGE, new ItemStack(Blocks.ORANGE_WOOL));
		map.put(DyeColor.MAGENTA, new ItemStack(Blocks.MAGENTA_WOOL));
		map.put(DyeColor.LIGHT_BLUE, new ItemStack(Blocks.LIGHT_BLUE_WOOL));
		map.put(DyeColor.YELLOW, new ItemStack(Blocks.YELLOW_WOOL));
		map.put(DyeColor.LIME, new ItemStack(Blocks.LIME_WOOL));
		map.put(DyeColor.PINK, new ItemStack(Blocks.PINK_WOOL));
		map.put(DyeColor.GRAY, new ItemStack(Blocks.GRAY_WOOL));
		map.put(DyeColor.LIGHT_GRAY, new ItemStack(Blocks.LIGHT_GRAY_WOOL));
		map.put(DyeColor.CYAN, new ItemStack(Blocks.CYAN_WOOL));
		map.put(DyeColor.PURPLE, new ItemStack(Blocks.PURPLE_WOOL));
		map.put(DyeColor.BLUE, new ItemStack(Blocks.BLUE_WOOL));
		map.put(DyeColor.BROWN, new ItemStack(Blocks.BROWN_WOOL));
		map.put(DyeColor.GREEN, new ItemStack(Blocks.GREEN_WOOL));
		map.put(DyeColor.RED, new ItemStack(Blocks.RED_WOOL));
		map.put(DyeColor.BLACK, new ItemStack(Blocks.BLACK_WOOL));
		return map;
	}

	public GuiColorizer(ItemStack stack)
	{
		super(Component.empty());
		// The superclass list is reached through the accessor so this screen can walk every
		// renderable itself for drawing, tooltips and deactivation.
		this.renderables = ((TA_Accessor_Screen) (Object) this).getRenderables();

		this.colorizer = stack;

		// For an empty or foreign stack the defaults stay: HSL mode with sliders at 0.5, 1, 0.5.
		if (!stack.isEmpty() && stack.getItem() instanceof ItemColorizer)
		{
			this.resultIndex = ((ItemColorizer) stack.getItem()).getRGB16(stack).getIndex();
			this.resultColor = RGB16Helper.getColor(this.resultIndex);
			// The sliders are filled in HSL terms because mode starts as HSL.
			this.setSliders(ColorHelper.colorToHSL(this.resultColor));
		}
	}

	/**
	 * Same list object the superclass holds, so widgets added by addRenderableWidget show up here
	 * too.
	 */
	private final List<Renderable> renderables;
	private EditBox textField;

	private final int xSize = 138;
	private final int ySize = 116;

	private final ItemStack colorizer;

	private Mode mode = Mode.HSL;
	private final float[] slider = new float[] { 0.5F, 1F, 0.5F };
	/**
	 * Starts at -1, a value the clamped sliders can never hold, so the first background draw
	 * always runs setupColors; that replaces the index read from the stack with one rebuilt from
	 * the sliders.
	 */
	private final float[] lastSlider = new float[] { -1F, -1F, -1F };

	/**
	 * Colour at full saturation (HSL: also lightness 0.5; HSV: value 1) for the current hue, used
	 * as one end of the saturation bar; only set in HSL and HSV modes.
	 */
	private int sColor = -1;
	/**
	 * Colour for current hue and saturation at mid lightness (HSL) or full value (HSV), used as
	 * the shared end of the third bar.
	 */
	private int lvColor = -1;
	private int resultColor = -1;
	private short resultIndex = 4096;
	private DyeColor resultDye = DyeColor.WHITE;

	/**
	 * Quantised colour of each of the 18 preset slots, matching the 2 by 9 grid built in init.
	 */
	private final short[] presetIndex = new short[18];
	private final String[] presetName = new String[18];

	/**
	 * Slot being named, or -1 when no naming dialog is open; a right-click on a preset button sets
	 * it.
	 */
	private byte savePreset = -1;

	private final ResourceLocation guiTexture = Textures.COLORIZER.get();

	@Override
	public void init()
	{
		super.init();

		// Window is centred; the same formula is repeated in each draw method so positions agree
		// after a resize.
		int winX = (this.width - this.xSize) / 2;
		int winY = (this.height - this.ySize) / 2;

		if (!this.colorizer.isEmpty() && this.colorizer.getItem() instanceof ItemColorizer)
		{
			// Presets are reloaded from the stack on every init, so after a save the rebuilt
			// buttons pick up the new values.
			ColorizerPresets presets = ((ItemColorizer) this.colorizer.getItem()).getPresets(this.colorizer);
			System.arraycopy(presets.names(), 0, this.presetName, 0, 18);
			Short[] values = presets.values();
			// At most 18 values are copied, so a longer array from the stack cannot overrun
			// presetIndex.
			for (int i = 0; i < Math.min(values.length, 18); ++i)
			{
				this.presetIndex[i] = values[i];
			}
		}

		// Everything is rebuilt because preset buttons capture their colour when constructed.
		this.clearWidgets();

		this.addRenderableWidget(new ButtonMode(this, winX + 17, winY + 12, Mode.RGB));
		this.addRenderableWidget(new ButtonMode(this, winX + 53, winY + 12, Mode.HSL));
		this.addRenderableWidget(new ButtonMode(this, winX + 89, winY + 12, Mode.HSV));

		// Each row has a minus button, a 50 pixel wide click strip and a plus button; rows at y
		// 31, 45 and 59 drive slider 0, 1 and 2.
		this.addRenderableWidget(new ButtonSlider(this, winX + 12, winY + 31, 10, 10, ButtonSlider.Segment.RED, ButtonSlider.Operation.SUBTRACT));
		this.addRenderableWidget(new ButtonSlider(this, winX + 26, winY + 33, 50, 6, ButtonSlider.Segment.RED, ButtonSlider.Operation.SELECT));
		this.addRenderableWidget(new ButtonSlider(this, winX + 80, winY + 31, 10, 10, ButtonSlider.Segment.RED, ButtonSlider.Operation.ADD));

		this.addRenderableWidget(new ButtonSlider(this, winX + 12, winY + 45, 10, 10, ButtonSlider.Segment.GREEN, ButtonSlider.Operation.SUBTRACT));
		this.addRenderableWidget(new ButtonSlider(this, winX + 26, winY + 47, 50, 6, ButtonSlider.Segment.GREEN, ButtonSlider.Operation.SELECT));
		this.addRenderableWidget(new ButtonSlider(this, winX + 80, winY + 45, 10, 10, ButtonSlider.Segment.GREEN, ButtonSlider.Operation.ADD));

		this.addRenderableWidget(new ButtonSlider(this, winX + 12, winY + 59, 10, 10, ButtonSlider.Segment.BLUE, ButtonSlider.Operation.SUBTRACT));
		this.addRenderableWidget(new ButtonSlider(this, winX + 26, winY + 61, 50, 6, ButtonSlider.Segment.BLUE, ButtonSlider.Operation.SELECT));
		this.addRenderableWidget(new ButtonSlider(this, winX + 80, winY + 59, 10, 10, ButtonSlider.Segment.BLUE, ButtonSlider.Operation.ADD));

		for (DyeColor dye : DyeColor.values())
		{
			// Swatches are 7 pixels apart by dye id, so the 16 dyes span x 14 to 124 inside the
			// 138 pixel window.
			this.addRenderableWidget(new ButtonColor(this, winX + 14 + dye.getId() * 7, winY + 74, dye));
		}

		for (byte row = 0; row < 2; ++row)
		{
			for (byte col = 0; col < 9; ++col)
			{
				int index = row * 9 + col;
				// Index runs 0 to 17, row-major, so the second row starts at index 9.
				this.addRenderableWidget(new ButtonPreset(this, winX + 17 + col * 12, winY + 84 + row * 12, index));
			}
		}

		// In naming mode every existing widget is deactivated and only the three menu buttons and
		// the text field, added after this loop, stay usable.
		if (this.savePreset > -1)
		{
			for (Renderable button : this.renderables)
			{
				if (button instanceof AbstractWidget) ((AbstractWidget) button).active = false;
			}

			// Menu buttons: 1 saves and closes, 2 closes without saving, 3 appends a formatting
			// sign to the name.
			this.addRenderableWidget(new GuiColorizer.ButtonPresetMenu(this, winX + 78, winY + 59, 1));
			this.addRenderableWidget(new GuiColorizer.ButtonPresetMenu(this, winX + 93, winY + 59, 2));
			this.addRenderableWidget(new GuiColorizer.ButtonPresetMenu(this, winX + 35, winY + 59, 3));

			// For the preset slots 0 to 17 that a right-click can set this test passes, so the
			// text field exists whenever the dialog is drawn.
			if (this.savePreset < 32)
			{
				this.textField = new EditBox(this.font, winX + 35, winY + 40, 68, 10, Component.empty());
				this.textField.setVisible(true);
				this.textField.setMaxLength(32);
				this.textField.setFocused(true);
				this.textField.setValue("");
			}
		}
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
	{
		this.renderBackground(graphics, mouseX, mouseY, partialTicks);
		this.drawGuiContainerBackgroundLayer(graphics);
		// Flat item lighting and no depth test let the wool icon and buttons draw over the panel;
		// both are restored after the foreground.
		Lighting.setupForFlatItems();
		RenderSystem.disableDepthTest();
		for (Renderable button : this.renderables)
		{
			button.render(graphics, mouseX, mouseY, partialTicks);
		}

		// Foreground goes last so tooltips and the naming dialog cover the buttons.
		this.drawGuiContainerForegroundLayer(graphics, mouseX, mouseY, partialTicks);
		RenderSystem.enableDepthTest();
		Lighting.setupFor3DItems();
	}

	private void drawGuiContainerBackgroundLayer(GuiGraphics graphics)
	{
		int winX = (this.width - this.xSize) / 2;
		int winY = (this.height - this.ySize) / 2;

		// Primary Background
		GuiHelper.drawTexture(graphics, winX, winY, 0, 0, this.xSize, this.ySize, this.guiTexture);

		// Colours are recomputed lazily, only on frames where a slider moved since the last call.
		if (this.slider[0] != this.lastSlider[0] || this.slider[1] != this.lastSlider[1] || this.slider[2] != this.lastSlider[2])
		{
			this.setupColors();
		}

		switch (this.mode)
		{
			case RGB:
				// In RGB mode each bar is a fixed black-to-full-channel gradient, independent of
				// the other sliders.
				GuiHelper.drawGradientRect(graphics, winX + 26, winY + 33, winX + 76, winY + 39, 0xFFFF0000, 0xFF000000, 0xFF000000, 0xFFFF0000);
				GuiHelper.drawGradientRect(graphics, winX + 26, winY + 47, winX + 76, winY + 53, 0xFF00FF00, 0xFF000000, 0xFF000000, 0xFF00FF00);
				GuiHelper.drawGradientRect(graphics, winX + 26, winY + 61, winX + 76, winY + 67, 0xFF0000FF, 0xFF000000, 0xFF000000, 0xFF0000FF);
				break;
			case HSL:
				// Hue bar comes from a texture strip; the other two bars depend on the current hue
				// and saturation via sColor and lvColor.
				GuiHelper.drawTextureScaled(graphics, winX + 26, winY + 33, 0, 250, 50, 6, 1D, 77, 256, this.guiTexture);
				GuiHelper.drawGradientRect(graphics, winX + 26, winY + 47, winX + 76, winY + 53, this.sColor, 0xFF7F7F7F, 0xFF7F7F7F, this.sColor);
				// Lightness bar is drawn in two 25 pixel halves meeting at x 51: black to lvColor,
				// then lvColor to white, so mid lightness sits in the middle.
				GuiHelper.drawGradientRect(graphics, winX + 26, winY + 61, winX + 51, winY + 67, this.lvColor, 0xFF000000, 0xFF000000, this.lvColor);
				GuiHelper.drawGradientRect(graphics, winX + 51, winY + 61, winX + 76, winY + 67, 0xFFFFFFFF, this.lvColor, this.lvColor, 0xFFFFFFFF);
				break;
			case HSV:
				GuiHelper.drawTextureScaled(graphics, winX + 26, winY + 33, 0, 250, 50, 6, 1D, 77, 256, this.guiTexture);
				GuiHelper.drawGradientRect(graphics, winX + 26, winY + 47, winX + 76, winY + 53, this.sColor, 0xFFFFFFFF, 0xFFFFFFFF, this.sColor);
				GuiHelper.drawGradientRect(graphics, winX + 26, winY + 61, winX + 76, winY + 67, this.lvColor, 0xFF000000, 0xFF000000, this.lvColor);
				break;
			default:
				break;
		}

		// Marker x runs from winX+24.75 at slider 0 to winX+74.75 at slider 1, following the 50
		// pixel bar that starts at 26.
		GuiHelper.drawTextureScaled(graphics, winX + 24.75 + 50F * this.slider[0], winY + 33, 0, 206, 10, 24, 0.25D, this.guiTexture);
		GuiHelper.drawTextureScaled(graphics, winX + 24.75 + 50F * this.slider[1], winY + 47, 0, 206, 10, 24, 0.25D, this.guiTexture);
		GuiHelper.drawTextureScaled(graphics, winX + 24.75 + 50F * this.slider[2], winY + 61, 0, 206, 10, 24, 0.25D, this.guiTexture);

		// The swatch shows the quantised colour from resultIndex, not the raw resultColor, so it
		// matches what gets stored.
		GuiHelper.drawRect(graphics, winX + 94, winY + 34, winX + 126, winY + 66, RGB16Helper.getColor(this.resultIndex));

		// Hidden while the naming dialog is open, as the dialog panel covers this area.
		if (this.savePreset < 0)
		{
			GuiHelper.renderItemWithOverlays(graphics, this.font, WOOL_STACKS.get(this.resultDye), winX + 110, winY + 50);
		}
	}

	private void drawGuiContainerForegroundLayer(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
	{
		int winX = (this.width - this.xSize) / 2;
		int winY = (this.height - this.ySize) / 2;

		if (this.savePreset < 0)
		{
			// The hover box equals the 32 by 32 result swatch drawn in the background layer.
			if (mouseX >= winX + 94 && mouseY >= winY + 34 && mouseX <= winX + 126 && mouseY <= winY + 66)
			{
				// Quantised colour tooltip, a grey separator, then the dye name coloured by the
				// dye's formatting code.
				String colorInfo = RGB16Helper.getTooltip(this.resultIndex) + "\u00A77 - \u00A7" + ItemColorizer.getFormatCode(this.resultDye) + I18n.get(this.resultDye.getName());

				List<Component> list = new ArrayList<>();
				list.add(Component.literal(colorInfo));
				graphics.renderComponentTooltip(this.font, list, mouseX, mouseY);
			}
			else
			{
				for (Renderable button : this.renderables)
				{
					// ButtonColor extends ButtonPreset, so dye swatches also pass this check and
					// must be told apart first.
					if (button instanceof ButtonPreset && ((ButtonPreset) button).isMouseOver(mouseX, mouseY))
					{
						if (button instanceof ButtonColor)
						{
							graphics.renderTooltip(this.font, Component.translatable(((ButtonColor) button).getDyeColor().getName()), mouseX, mouseY);
						}
						else
						{
							int index = ((ButtonPreset) button).getIndex();

							List<Component> list = new ArrayList<>();
							if (!Strings.isNullOrEmpty(this.presetName[index])) list.add(Component.literal(this.presetName[index]));
							list.add(Component.literal(RGB16Helper.getTooltip(this.presetIndex[index])));
							list.add(Component.empty());
							list.add(Component.literal("\u00A77\u00A7o" + this.TEXT_PRESET_SAVE));
							list.add(Component.literal("\u00A77\u00A7o" + this.TEXT_PRESET_LOAD));
							graphics.renderComponentTooltip(this.font, list, mouseX, mouseY);
							// Stops at the first hovered preset so only one tooltip is drawn.
							break;
						}
					}
				}
			}
		}
		else
		{
			// Dialog panel from the texture, drawn over the colour area; its buttons are drawn
			// again here so they sit on top of it.
			GuiHelper.drawTexture(graphics, winX + 18, winY + 28, 154, 0, 102, 53, this.guiTexture);

			for (Renderable button : this.renderables)
			{
				if (button instanceof ButtonPresetMenu)
				{
					button.render(graphics, mouseX, mouseY, partialTicks);
				}
			}

			this.textField.render(graphics, mouseX, mouseY, partialTicks);
		}
	}

	@Override
	public boolean charTyped(char typedChar, int keyCode)
	{
		// Typed characters go to the name field first while it is visible.
		if (this.textField != null && this.textField.isVisible() && this.textField.charTyped(typedChar, keyCode)) return true;
		return super.charTyped(typedChar, keyCode);
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers)
	{
		// Outside naming mode, Escape (GLFW 256) or the inventory key closes the screen, and any
		// key press sends slot -1 with the current index to the server.
		if (this.savePreset == -1)
		{
			Minecraft mc = Minecraft.getInstance();
			if (keyCode == 256 || mc.options.keyInventory.matches(keyCode, scanCode))
			{
				mc.setScreen(null);

				if (mc.screen == null)
				{
					mc.setWindowActive(true);
				}
			}

			Services.NETWORK.sendToServer(new PacketColorizer((byte) -1, this.resultIndex, ""));
			return true;
		}
		else
		{
			// In naming mode other keys reach the text field; Enter (257) saves, and both Enter
			// and Escape leave the dialog and rebuild the normal widgets.
			if (keyCode != 256 && keyCode != 257)
			{
				if (this.textField != null && this.textField.isVisible() && this.textField.keyPressed(keyCode, scanCode, modifiers)) return true;
				return super.keyPressed(keyCode, scanCode, modifiers);
			}
			else
			{
				if (keyCode == 257)
				{
					this.saveAndSyncPreset();
				}

				this.savePreset = -1;
				this.init();
				return true;
			}
		}
	}

	@Override
	public boolean keyReleased(int keyCode, int scanCode, int modifiers)
	{
		if (this.textField != null && this.textField.isVisible() && this.textField.keyReleased(keyCode, scanCode, modifiers)) return true;
		return super.keyReleased(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button)
	{
		// Each mouse handler below gives the visible text field the first chance, then falls back
		// to the screen's widget handling.
		if (this.textField != null && this.textField.isVisible() && this.textField.mouseClicked(mouseX, mouseY, button)) return true;
		return super.mouseClicked(mouseX, mouseY, button);
	}

	@Override
	public boolean mouseDragged(double mouseX, double mouseY, int button, double accelX, double accelY)
	{
		if (this.textField != null && this.textField.isVisible() && this.textField.mouseDragged(mouseX, mouseY, button, accelX, accelY)) return true;
		return super.mouseDragged(mouseX, mouseY, button, accelX, accelY);
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double hScroll, double vScroll)
	{
		if (this.textField != null && this.textField.isVisible() && this.textField.mouseScrolled(mouseX, mouseY, hScroll, vScroll)) return true;
		return super.mouseScrolled(mouseX, mouseY, hScroll, vScroll);
	}

	@Override
	public boolean isPauseScreen()
	{
		// Returning false keeps the game running behind the screen.
		return false;
	}

	/**
	 * Ignores null or arrays not of length 3; each value is clamped to 0..1 so converted colours
	 * cannot push a marker outside its bar.
	 */
	private void setSliders(float[] array)
	{
		if (array != null && array.length == 3)
		{
			for (byte index = 0; index < 3; ++index)
			{
				this.slider[index] = Mth.clamp(array[index], 0F, 1F);
			}
		}
	}

	private void setupColors()
	{
		// Recorded first so the background layer stops calling this until a slider moves again.
		this.lastSlider[0] = this.slider[0];
		this.lastSlider[1] = this.slider[1];
		this.lastSlider[2] = this.slider[2];

		switch (this.mode)
		{
			case RGB:
				this.resultColor = ColorHelper.rgbToColor(this.slider[0], this.slider[1], this.slider[2]);
				break;
			case HSL:
				this.sColor = ColorHelper.hslToColor(this.slider[0], 1F, 0.5F);
				this.lvColor = ColorHelper.hslToColor(this.slider[0], this.slider[1], 0.5F);
				this.resultColor = ColorHelper.hslToColor(this.slider[0], this.slider[1], this.slider[2]);
				break;
			case HSV:
				this.sColor = ColorHelper.hsvToColor(this.slider[0], 1F, 1F);
				this.lvColor = ColorHelper.hsvToColor(this.slider[0], this.slider[1], 1F);
				this.resultColor = ColorHelper.hsvToColor(this.slider[0], this.slider[1], this.slider[2]);
				break;
			// Should never happen
			default:
				// Should never happen
				break;
		}

		// Quantises the colour and picks the dye for that index, which feeds the swatch, wool icon
		// and packets.
		this.resultIndex = RGB16Helper.getIndexFor(this.resultColor);
		this.resultDye = RGB16Helper.getDyeColor(this.resultIndex);
	}

	private enum Mode
	{
		RGB,
		HSL,
		HSV;
	}

	/**
	 * Writes the preset to the local stack at once and sends the same slot, index and name to the
	 * server; callers reset savePreset afterwards.
	 */
	private void saveAndSyncPreset()
	{
		if (!this.colorizer.isEmpty() && this.colorizer.getItem() instanceof ItemColorizer)
		{
			((ItemColorizer) this.colorizer.getItem()).setRGB16Preset(this.colorizer, this.savePreset, this.resultIndex, this.textField.getValue());
		}

		Services.NETWORK.sendToServer(new PacketColorizer(this.savePreset, this.resultIndex, this.textField.getValue()));
	}

	/**
	 * 5 by 3 dye swatch whose id doubles as its index and whose colour is the quantised index for
	 * that dye.
	 */
	private static class ButtonColor extends ButtonPreset
	{
		private final DyeColor dyeColor;

		public ButtonColor(GuiColorizer parent, int x, int y, DyeColor dyeColor)
		{
			super(parent, x, y, dyeColor.getId(), 5, 3, RGB16Helper.getIndexFor(dyeColor));
			this.dyeColor = dyeColor;
		}

		public DyeColor getDyeColor()
		{
			return this.dyeColor;
		}

		@Override
		public boolean mouseClicked(double mouseX, double mouseY, int button)
		{
			// Force Left-Click
			return super.mouseClicked(mouseX, mouseY, 0);
		}
	}

	/**
	 * 32 by 10 tab selecting the slider colour model; the active tab always shows the pressed
	 * texture.
	 */
	private static class ButtonMode extends ButtonIcon
	{
		private final GuiColorizer parent;
		private final Mode mode;

		private final Point normal = new Point(0, 240);
		private final Point hover = new Point(32, 240);
		private final Point pressed = new Point(64, 240);

		public ButtonMode(GuiColorizer parent, int x, int y, Mode mode)
		{
			super(x, y, 32, 10);
			this.parent = parent;
			this.mode = mode;
		}

		@Override
		public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float pt)
		{
			if (!this.visible) return;

			int x = this.getX();
			int y = this.getY();

			this.isHovered = this.active && mouseX >= x && mouseY >= y && mouseX < x + this.width && mouseY < y + this.height;

			// Active mode wins over hover, so the selected tab stays pressed under the cursor.
			Point txPoint = this.parent.mode == this.mode ? this.pressed : this.isHovered ? this.hover : this.normal;
			GuiHelper.drawTexture(graphics, x, y, txPoint.x, txPoint.y, this.width, this.height, this.parent.guiTexture);

			String displayString = this.mode.toString().toUpperCase();

			if (!Strings.isNullOrEmpty(displayString))
			{
				Font font = Minecraft.getInstance().font;
				float left = x + this.width / 2.0F - font.width(displayString) / 2.0F;
				float top = y + (this.height - 8) / 2.0F;
				GuiHelper.drawString(graphics, font, displayString, left + 0.5F, top + 0.6F, 0x1A1A1A, false);
			}
		}

		@Override
		public boolean mouseClicked(double mouseX, double mouseY, int mouseBtn)
		{
			if (this.clicked(mouseX, mouseY))
			{
				// Clicking the active tab does nothing; a new mode re-expresses the current colour
				// in that model so it is kept.
				if (this.parent.mode != this.mode)
				{
					this.parent.mode = this.mode;

					switch (this.mode)
					{
						case RGB:
							this.parent.setSliders(ColorHelper.colorToRGB(this.parent.resultColor));
							break;
						case HSL:
							this.parent.setSliders(ColorHelper.colorToHSL(this.parent.resultColor));
							break;
						case HSV:
							this.parent.setSliders(ColorHelper.colorToHSV(this.parent.resultColor));
							break;
						default:
							break;
					}

					// Run at once so lastSlider, sColor, lvColor and the result match the new mode
					// before the next frame.
					this.parent.setupColors();
				}

				return true;
			}

			return false;
		}
	}

	/**
	 * 8 by 8 preset swatch; left-click loads its colour, right-click opens the naming dialog for
	 * its slot.
	 */
	private static class ButtonPreset extends ButtonIcon
	{
		private final GuiColorizer parent;
		private final int index;
		private final int color;
		private final short rgb16;

		public ButtonPreset(GuiColorizer parent, int x, int y, int index)
		{
			// The colour is read from presetIndex at construction, which is why init rebuilds
			// buttons after presets change.
			this(parent, x, y, index, 8, 8, parent.presetIndex[index]);
		}

		protected ButtonPreset(GuiColorizer parent, int x, int y, int index, int sizeX, int sizeY, short rgb16)
		{
			super(x, y, sizeX, sizeY);
			this.parent = parent;
			this.index = index;
			this.rgb16 = rgb16;
			this.color = RGB16Helper.getColor(rgb16);
		}

		public int getIndex()
		{
			return this.index;
		}

		@Override
		public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float pt)
		{
			if (!this.visible) return;

			int x = this.getX();
			int y = this.getY();

			this.isHovered = this.active && mouseX >= x && mouseY >= y && mouseX < x + this.width && mouseY < y + this.height;

			GuiHelper.drawRect(graphics, x, y, x + this.width, y + this.height, this.color);
		}

		@Override
		public boolean mouseClicked(double mouseX, double mouseY, int mouseBtn)
		{
			if (this.clicked(mouseX, mouseY))
			{
				if (mouseBtn == 0) // Left-Click
				{
					// Sets the result directly; if the converted sliders differ from lastSlider,
					// the next frame recomputes the index from them.
					this.parent.resultIndex = this.rgb16;
					this.parent.resultColor = this.color;

					switch (this.parent.mode)
					{
						case RGB:
							this.parent.setSliders(ColorHelper.colorToRGB(this.color));
							break;
						case HSL:
							this.parent.setSliders(ColorHelper.colorToHSL(this.color));
							break;
						case HSV:
							this.parent.setSliders(ColorHelper.colorToHSV(this.color));
							break;
						default:
							break;
					}
				}
				else if (mouseBtn == 1) // Right-Click
				{
					this.parent.savePreset = (byte) this.index;
					// Rebuilding is needed so the naming widgets appear and the others are
					// disabled.
					this.parent.init();
				}

				return true;
			}

			return false;
		}
	}

	/**
	 * 10 by 10 naming-dialog button; index picks its action and its icon column, 10 times index
	 * across at v 220.
	 */
	private static class ButtonPresetMenu extends ButtonIcon
	{
		private final GuiColorizer parent;
		private final int index;
		private final Point normal = new Point(60, 230);
		private final Point hover = new Point(70, 230);
		private final Point pressed = new Point(80, 230);

		ButtonPresetMenu(GuiColorizer parent, int x, int y, int index)
		{
			super(x, y, 10, 10);
			this.parent = parent;
			this.index = index;
		}

		@Override
		public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float pt)
		{
			if (!this.visible) return;

			int x = this.getX();
			int y = this.getY();

			this.isHovered = this.active && mouseX >= x && mouseY >= y && mouseX < x + this.width && mouseY < y + this.height;

			// Pressed texture only while hovered and the left button is held; otherwise hover or
			// normal.
			Point txPoint = this.isHovered ? Minecraft.getInstance().mouseHandler.isLeftPressed() ? this.pressed : this.hover : this.normal;
			GuiHelper.drawTexture(graphics, x, y, txPoint.x, txPoint.y, this.width, this.height, this.parent.guiTexture);
			GuiHelper.drawTexture(graphics, x, y, 10 * this.index, 220, this.width, this.height, this.parent.guiTexture);
		}

		@Override
		public boolean mouseClicked(double mouseX, double mouseY, int button)
		{
			if (this.clicked(mouseX, mouseY))
			{
				// Save (1) and cancel (2) both end the dialog and rebuild; only save writes first.
				if (this.index == 1 || this.index == 2)
				{
					if (this.index == 1)
					{
						this.parent.saveAndSyncPreset();
					}

					this.parent.savePreset = -1;
					this.parent.init();
				}
				else if (this.index == 3)
				{
					// Adds a formatting sign to the end of the name, letting the player type a
					// formatting code next.
					this.parent.textField.setValue(this.parent.textField.getValue() + "\u00A7");
				}

				return true;
			}

			return false;
		}
	}

	/**
	 * Either a plus/minus step button or an invisible SELECT strip over a bar; segment ordinal
	 * picks which slider entry changes.
	 */
	private static class ButtonSlider extends ButtonIcon
	{
		private final GuiColorizer parent;
		private final Operation operation;
		private final Segment segment;

		public ButtonSlider(GuiColorizer parent, int x, int y, int sizeX, int sizeY, Segment position, Operation type)
		{
			super(x, y, sizeX, sizeY);
			this.parent = parent;
			this.operation = type;
			this.segment = position;
		}

		@Override
		public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float pt)
		{
			// SELECT strips draw nothing because the bar is drawn by the screen and their texture
			// points are null.
			if (!this.visible || this.operation == Operation.SELECT) return;

			int x = this.getX();
			int y = this.getY();

			this.isHovered = this.active && mouseX >= x && mouseY >= y && mouseX < x + this.width && mouseY < y + this.height;

			Point txPoint = this.isHovered ? Minecraft.getInstance().mouseHandler.isLeftPressed() ? this.operation.pressed : this.operation.hover : this.operation.normal;
			GuiHelper.drawTexture(graphics, x, y, txPoint.x, txPoint.y, this.width, this.height, this.parent.guiTexture);
		}

		@Override
		public boolean mouseClicked(double mouseX, double mouseY, int button)
		{
			if (this.clicked(mouseX, mouseY))
			{
				// 0.01 per click, so going across the whole range takes 100 clicks.
				float step = 0.01F;
				if (this.operation == Operation.SUBTRACT)
				{
					this.parent.slider[this.segment.ordinal()] = Mth.clamp(this.parent.slider[this.segment.ordinal()] - step, 0F, 1F);
				}
				else if (this.operation == Operation.ADD)
				{
					this.parent.slider[this.segment.ordinal()] = Mth.clamp(this.parent.slider[this.segment.ordinal()] + step, 0F, 1F);
				}
				else
				{
					// Click offset is rounded to the nearest half pixel and doubled over 100, so
					// the 50 pixel strip maps to 0..1; e.g. 12.7 gives (12+1)*2/100 = 0.26, 12.5
					// gives 0.25, 12.2 gives 0.24.
					double mx = mouseX - getX();
					double diff = mx - (int) mx;
					diff = diff < 0.4F ? 0D : diff > 0.6F ? 1D : 0.5D;
					this.parent.slider[this.segment.ordinal()] = Mth.clamp((float) (((int) mx + diff) * 2D) / 100F, 0F, 1F);
				}

				return true;
			}

			return false;
		}

		enum Operation
		{
			ADD(new Point(30, 230), new Point(40, 230), new Point(50, 230)),
			SUBTRACT(new Point(0, 230), new Point(10, 230), new Point(20, 230)),
			/**
			 * No texture points, since SELECT strips are never drawn.
			 */
			SELECT(null, null, null);

			private final Point normal;
			private final Point hover;
			private final Point pressed;

			Operation(Point normalIn, Point hoverIn, Point pressedIn)
			{
				this.normal = normalIn;
				this.hover = hoverIn;
				this.pressed = pressedIn;
			}
		}

		/**
		 * Ordinal is the slider index: 0 is red or hue, 1 green or saturation, 2 blue or
		 * lightness/value depending on mode.
		 */
		enum Segment
		{
			RED,
			GREEN,
			BLUE;
		}
	}
}
