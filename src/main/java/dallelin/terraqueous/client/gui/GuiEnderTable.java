/*
 * Draws the ender table screen: a two-part background, an animated 3D book, and three offer rows
 * whose text, costs and material icon come from the menu's experienceCost, materialCost,
 * enchantIds and related arrays. containerTick advances the book state once per tick through
 * tickBook, and renderBook blends the previous and current values with partialTicks. A click on a
 * row is first checked by the menu on the client and then sent to the server as the container id
 * and row index. Hovering a row shows either the full enchantment list or a single clue, depending
 * on canReadEnchants.
 */
package dallelin.terraqueous.client.gui;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.EnchantmentNames;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import dallelin.core.client.gui.GuiHelper;
import dallelin.core.common.TagHelper;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.client.model.ModelEnderBook;
import dallelin.terraqueous.client.render.RenderEnderTable;
import dallelin.terraqueous.common.inventory.ContainerEnderTable;
import dallelin.terraqueous.common.misc.Tags;

public class GuiEnderTable extends AbstractContainerScreen<ContainerEnderTable>
{
	private static final ResourceLocation TEXTURE_BOOK = Terraqueous.RESOURCE.apply("textures/entity/enderbook.png");
	private final RandomSource random = RandomSource.create();
	public int ticks;
	/**
	 * pageFlip chases flipT, and flipA is its current speed per tick; the Prev fields keep last
	 * tick's values so renderBook can interpolate between them.
	 */
	public float pageFlip;
	public float pageFlipPrev;
	public float flipT;
	public float flipA;
	/**
	 * Moves toward 1 by 0.2 per tick while any row has an experience cost and toward 0 otherwise,
	 * so a full swing takes five ticks.
	 */
	public float bookRotation;
	public float bookRotationPrev;
	private final ResourceLocation guiTexture;
	/**
	 * The slot 0 stack seen on the previous tick; starting at EMPTY means the first item placed
	 * counts as a change and turns pages.
	 */
	ItemStack enchantStack;
	
	public GuiEnderTable(ContainerEnderTable screenContainer, Inventory inv, Component title)
	{
		super(screenContainer, inv, title);
		// The texture is chosen once here, so a changed style setting shows only on the next
		// screen opened.
		guiTexture = Textures.ENDERTABLE.get();
		imageWidth = 182;
		imageHeight = 171;
		enchantStack = ItemStack.EMPTY;
	}
	
	@Override
	public void containerTick()
	{
		super.containerTick();
		tickBook();
	}
	
	public void tickBook()
	{
		ItemStack stack = this.menu.getSlot(0).getItem();
		
		// ItemStack.matches compares count and data as well as the item, so changing only the
		// stack size also picks a new page target.
		if (!ItemStack.matches(stack, this.enchantStack))
		{
			this.enchantStack = stack;
			
			// Re-rolls flipT by a random step of -3 to 3 until it lies more than one page from
			// pageFlip, so every change visibly turns pages; with pageFlip 2.0, flipT 2.0 and a
			// roll of +1, flipT 3.0 is still within one page, so it rolls again.
			do
			{
				this.flipT += (this.random.nextInt(4) - this.random.nextInt(4));
			}
			while (this.pageFlip <= this.flipT + 1.0F && this.pageFlip >= this.flipT - 1.0F);
		}
		
		++this.ticks;
		this.pageFlipPrev = this.pageFlip;
		this.bookRotationPrev = this.bookRotation;
		
		boolean hasCost = false;
		for (int index = 0; index < 3; ++index)
		{
			if (menu.experienceCost[index] != 0)
			{
				hasCost = true;
				break;
			}
		}
		
		if (hasCost)
			this.bookRotation += 0.2F;
		else
			this.bookRotation -= 0.2F;
		
		this.bookRotation = Mth.clamp(this.bookRotation, 0.0F, 1.0F);
		// Eases pageFlip toward flipT: the gap is scaled by 0.4 and capped at 0.2, then flipA
		// moves 90% of the way to that speed. A gap of 3.0 gives 1.2, capped to 0.2; from flipA 0
		// it becomes 0.18 and pageFlip advances by 0.18.
		float flipDelta = (this.flipT - this.pageFlip) * 0.4F;
		float flipLimit = 0.2F;
		flipDelta = Mth.clamp(flipDelta, -flipLimit, flipLimit);
		this.flipA += (flipDelta - this.flipA) * 0.9F;
		this.pageFlip += this.flipA;
	}
	
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int mouseButton)
	{
		Minecraft minecraft = Minecraft.getInstance();
		
		for (int index = 0; index < 3; ++index)
		{
			// The menu's own check runs first; only if it accepts the click is the row index sent
			// to the server, and the click is consumed.
			if (isMouseOverButton(index, mouseX, mouseY) && this.menu.clickMenuButton(minecraft.player, index))
			{
				minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, index);
				return true;
			}
		}
		return super.mouseClicked(mouseX, mouseY, mouseButton);
	}
	
	/**
	 * Labels are left out; the offer text is drawn in renderBg instead.
	 */
	@Override protected void renderLabels(GuiGraphics graphics, int x, int y) { /* NO-OP */ }
	
	@Override
	protected void renderBg(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
	{
		// Centers the window; the two background pieces span 73 plus 98 = 171 pixels, matching
		// imageHeight.
		final int winX = (this.width - this.imageWidth) / 2;
		final int winY = (this.height - this.imageHeight) / 2;
		
		GuiHelper.drawTexture(graphics, winX, winY, 0, 85, 182, 73, this.guiTexture);
		GuiHelper.drawTexture(graphics, winX, winY + 73, 0, 158, 182, 98, this.guiTexture);
		renderBook(graphics, winX, winY, partialTicks);
		EnchantmentNames.getInstance().initSeed(this.menu.getEnchantmentSeed());
		
		for (int index = 0; index < 3; ++index)
		{
			int bX = winX + 66;
			int bY = winY + 8;
			int expCost = this.menu.experienceCost[index];
			int matCost = this.menu.materialCost[index];
			
			// A zero experience cost marks an empty row, drawn as the disabled strip with no text
			// or costs.
			if (expCost == 0)
				GuiHelper.drawTexture(graphics, bX, bY + 19 * index, 0, 19, 108, 19, this.guiTexture);
			else
			{
				// Entries are the colours for the name text, the experience cost and the material
				// cost.
				int[] color = { 0x685E4A, 0x80FF20, 0x80FF20 };
				boolean hasExp = this.minecraft.player.experienceLevel >= expCost;
				boolean hasMat = this.menu.hasMaterialNeeded(index);
				
				// In creative mode the row is drawn as usable even without levels or materials.
				if ((hasMat && hasExp) || this.minecraft.player.getAbilities().instabuild)
				{
					if (isMouseOverButton(index, mouseX, mouseY))
					{
						GuiHelper.drawTexture(graphics, bX, bY + 19 * index, 0, 38, 108, 19, this.guiTexture);
						color[0] = 0xFFFF80;
					}
					else
						GuiHelper.drawTexture(graphics, bX, bY + 19 * index, 0, 0, 108, 19, this.guiTexture);
					
					GuiHelper.drawTexture(graphics, bX + 90, bY + 19 * index, 0, 57, 16, 16, this.guiTexture);
				}
				else
				{
					GuiHelper.drawTexture(graphics, bX, bY + 19 * index, 0, 19, 108, 19, this.guiTexture);
					GuiHelper.drawTexture(graphics, bX + 90, bY + 1 + 19 * index, 16, 57, 16, 16, this.guiTexture);
					// grey out if unsatisfied
					color[0] = (color[0] & 0xFEFEFE) >> 1;
					color[1] = hasExp ? 0x407F10 : 0x8C605D;
					color[2] = hasMat ? 0x407F10 : 0x8C605D;
				}
				
				// The name area narrows by half the width of the combined cost; costs 3 and 2 give
				// the string "5", so the width is 72 minus half of its width.
				int width = 72 - font.width("" + (expCost + matCost)) / 2;
				FormattedText text = EnchantmentNames.getInstance().getRandomName(font, width);
				graphics.drawWordWrap(font, text, bX + 2, bY + 2 + 19 * index, width, color[0]);
				graphics.drawString(font, "" + expCost, bX + 106 - font.width("" + expCost), bY + 10 + 19 * index, color[1]);
				
				if (matCost > 0)
					renderMaterial(graphics, bX + 74, bY + 1 + 19 * index, "" + matCost, color[2]);
			}
		}
	}
	
	private void renderBook(GuiGraphics graphics, int winX, int winY, float partialTicks)
	{
		float lerpRot = Mth.lerp(partialTicks, this.bookRotationPrev, this.bookRotation);
		float lerpFlip = Mth.lerp(partialTicks, this.pageFlipPrev, this.pageFlip);
		Lighting.setupForEntityInInventory();
		graphics.pose().pushPose();
		graphics.pose().translate(winX + 37.0F, winY + 24.0F, 100.0F);
		graphics.pose().scale(-40.0F, 40.0F, 40.0F);
		graphics.pose().mulPose(Axis.XP.rotationDegrees(25.0F));
		graphics.pose().translate((1.0F - lerpRot) * 0.2F, (1.0F - lerpRot) * 0.1F, (1.0F - lerpRot) * 0.25F);
		float bookAngle = -(1.0F - lerpRot) * 90.0F - 90.0F;
		graphics.pose().mulPose(Axis.YP.rotationDegrees(bookAngle));
		graphics.pose().mulPose(Axis.XP.rotationDegrees(180.0F));
		float rightFlip = Mth.clamp(Mth.frac(lerpFlip + 0.25F) * 1.6F - 0.3F, 0.0F, 1.0F);
		float leftFlip = Mth.clamp(Mth.frac(lerpFlip + 0.75F) * 1.6F - 0.3F, 0.0F, 1.0F);
		ModelEnderBook enderBook = RenderEnderTable.getModelBook();
		enderBook.setBookState(0.0F, rightFlip, leftFlip, lerpRot);
		VertexConsumer vertexBuilder = graphics.bufferSource().getBuffer(enderBook.renderType(TEXTURE_BOOK));
		enderBook.render(graphics.pose(), vertexBuilder, 15728880, OverlayTexture.NO_OVERLAY);
		graphics.flush();
		graphics.pose().popPose();
		Lighting.setupFor3DItems();
	}
	
	private void renderMaterial(GuiGraphics graphics, int x, int y, String display, int color)
	{
		ItemStack stack;
		
		// Once any row has an enchant id, the ender dust icon stands for the material; otherwise
		// the item in slot 1 is shown.
		if (this.menu.enchantIds[0] > -1 || this.menu.enchantIds[1] > -1 || this.menu.enchantIds[2] > -1)
			stack = STACK_ENDER_DUST;
		else
			stack = menu.getSlot(1).getItem();
		
		if (!stack.isEmpty())
		{
			// A copy with count 1 keeps the item renderer from drawing its own count under the
			// cost text, and leaves the slot stack unchanged.
			stack = stack.copy();
			stack.setCount(1);
			graphics.renderItem(stack, x, y);
			// Raising z by 200 draws the cost text above the item icon.
			graphics.pose().pushPose();
			graphics.pose().translate(0, 0, 200);
			graphics.drawString(font, display, x + 19 - 2 - font.width(display), y + 6 + 3, color, true);
			graphics.pose().popPose();
		}
	}
	
	private boolean isMouseOverButton(int index, double mouseX, double mouseY)
	{
		// Coordinates are relative to the window; the 107 by 17 hit box fits inside each 108 by 19
		// row drawn at y 8 plus 19 per row.
		return isHovering(66, 9 + 19 * index, 107, 17, mouseX, mouseY);
	}
	
	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
	{
		super.render(graphics, mouseX, mouseY, partialTicks);
		
		for (int index = 0; index < 3; ++index)
		{
			// Only the first hovered row with a cost of at least one shows an offer tooltip, after
			// which the loop stops.
			if (isMouseOverButton(index, mouseX, mouseY))
			{
				int expCost = this.menu.experienceCost[index];
				if (expCost >= 1)
				{
					int enchantId = this.menu.enchantIds[index];
					ArrayList<Component> list = Lists.newArrayList();
					if (enchantId >= 0)
					{
						if (canReadEnchants())
						{
							List<EnchantmentInstance> enchants = this.menu.getEnchantments(index, expCost);
							
							for (EnchantmentInstance enchant : enchants)
							{
								String enchantName = Enchantment.getFullname(enchant.enchantment, enchant.level).getString();
								list.add(Component.literal(ChatFormatting.WHITE + "" + ChatFormatting.ITALIC + enchantName));
							}
						}
						else
						{
							// Without sight only a clue is shown: the enchantment looked up by id
							// in the registry, at the row's worldClue level. An id the registry
							// lacks gives an empty clue plus a limited-enchantability line.
							Optional<Holder.Reference<Enchantment>> optional = minecraft.level.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolder(enchantId);
							int clueLevel = this.menu.worldClue[index];
							list.add(Component.translatable("container.enchant.clue", optional.isEmpty() ? "" : Enchantment.getFullname(optional.get(), clueLevel)).withStyle(ChatFormatting.WHITE));
							if (optional.isEmpty())
							{
								list.add(Component.empty());
								list.add(Component.translatable("container.enchant.limitedEnchantability").withStyle(ChatFormatting.RED));
							}
						}
					}
					else
					{
						String tooltipText = I18n.get(this.menu.tooltips[index]);
						// Without sight the text loses its spaces and gets a formatting code that
						// renders it as unreadable glyphs.
						if (!canReadEnchants())
						{
							tooltipText = ChatFormatting.OBFUSCATED + tooltipText.replace(" ", "");
						}
						list.add(Component.literal(ChatFormatting.WHITE + "" + ChatFormatting.ITALIC + tooltipText));
					}
					
					graphics.renderComponentTooltip(this.font, list, mouseX, mouseY);
					break;
				}
			}
		}
		// The slot item tooltip is drawn after any offer tooltip, not in place of it.
		renderTooltip(graphics, mouseX, mouseY);
	}
	
	private boolean canReadEnchants()
	{
		// Any one of three sources grants sight: creative mode, a head item in the ENDER_SIGHT
		// tag, or a non-null result from CURIO_SCANNER for an item in that tag.
		Player player = Minecraft.getInstance().player;
		if (player.getAbilities().instabuild)
			return true;
		
		if (TagHelper.isInTag(player.getItemBySlot(EquipmentSlot.HEAD), Tags.Items.ENDER_SIGHT))
			return true;
		
		if (Terraqueous.CURIO_SCANNER.apply(player, (ItemStack stack) -> stack.is(Tags.Items.ENDER_SIGHT)) != null)
			return true;
		
		return false;
	}
	
	private static final ItemStack STACK_ENDER_DUST = new ItemStack(Roster.Items.ENDER_DUST.get());
}
