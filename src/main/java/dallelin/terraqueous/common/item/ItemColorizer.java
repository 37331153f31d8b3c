/*
 * Implements a handheld coloring tool whose stack carries a charge from 0 to MAX_CHARGE and a
 * selected RGB16 color in data components. Using it in the air adds 4 charge when not sneaking and
 * opens the colorizer GUI when sneaking. Sneak-using it on a block copies that block's color into
 * the stack for 2 charge, and plain use repaints the block for 4 charge; creative players pay
 * nothing. Repainting and sampling both try, in order, an IRGB16_Tile block entity, a DyeColor
 * "color" block property, and then dye names inside the block's registry id. The static
 * MAP_CLASS_LOOKUP is shared by all calls and only takes effect after buildClassLookUpMap has
 * filled it.
 */
package dallelin.terraqueous.common.item;

import com.google.common.base.Strings;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.HitResult;

import dallelin.core.SideExecutor;
import dallelin.core.client.ClientHelpers;
import dallelin.core.client.ColorHandler;
import dallelin.core.common.Helpers;
import dallelin.core.common.IColored;
import dallelin.core.common.ITabFiller;
import dallelin.core.common.item.ILoaderItemExtension;
import dallelin.core.common.rgb16.IRGB16;
import dallelin.core.common.rgb16.IRGB16_Item;
import dallelin.core.common.rgb16.IRGB16_Tile;
import dallelin.core.common.rgb16.ImmutableRGB16;
import dallelin.core.common.rgb16.RGB16;
import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.common.component.ColorizerPresets;

public class ItemColorizer extends Item implements ITabFiller, IRGB16_Item, IColored, ILoaderItemExtension
{
	/**
	 * Maps a base block id to the id of its white colored variant, so setBlockColor can treat an
	 * uncolored block as the white member of a dyed family; replaced wholesale by
	 * buildClassLookUpMap.
	 */
	private static final Map<ResourceLocation, ResourceLocation> MAP_CLASS_LOOKUP = new HashMap<>();
	/**
	 * Upper bound for charge; the constructor makes it the default component value, so every new
	 * stack starts full.
	 */
	public static final int MAX_CHARGE = 512;

	/**
	 * Sets default components for full charge and default presets; on the client only, it also
	 * registers the tint handler and a "charge" model property.
	 */
	public ItemColorizer(Properties properties)
	{
		super(properties
				.component(Roster.DataComponents.COLORIZER_CHARGE.get(), MAX_CHARGE)
				.component(Roster.DataComponents.COLORIZER_PRESETS.get(), ColorizerPresets.DEFAULT));

		SideExecutor.runOnClient(() -> () ->
		{
			ColorHandler.colorize(this);
			ClientHelpers.addProperty(this, "charge", (stack, world, entity, seed) ->
			{
				double charge = getCharge(stack) / (double) ItemColorizer.MAX_CHARGE;
				// Buckets the charge fraction into model states 0 to 4: 0 charge gives 0,
				// 100/512≈0.20 gives 1, 200/512≈0.39 gives 2, and 512 gives 4.
				return (float) (charge <= 0.0D ? 0 : (charge < 0.25D ? 1 : (charge < 0.5D ? 2 : (charge < 0.75D ? 3 : 4))));
			});
		});
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
		// Offers one empty and one fully charged colorizer.
		entries.accept(newColorizer(0));
		entries.accept(newColorizer(MAX_CHARGE));
	}

	public static ItemStack newColorizer(int charge)
	{
		ItemStack stack = new ItemStack(Roster.Items.COLORIZER.get());
		// Clamped, so -5 is stored as 0 and 1000 as 512.
		stack.set(Roster.DataComponents.COLORIZER_CHARGE.get(), Mth.clamp(charge, 0, MAX_CHARGE));
		return stack;
	}

	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		// Migration runs after the superclass has verified the loaded components.
		StackMigrationHelper.migrateColorizer(stack);
	}

	@Override
	public boolean isEnchantable(ItemStack stack)
	{
		return false;
	}

	/**
	 * Adds a signed amount, then clamps; 510 + 4 stores 512 and 2 - 4 stores 0, so shaking a full
	 * colorizer changes nothing.
	 */
	private void addCharge(ItemStack stack, int value)
	{
		int charge = getCharge(stack) + value;
		stack.set(Roster.DataComponents.COLORIZER_CHARGE.get(), Mth.clamp(charge, 0, MAX_CHARGE));
	}

	private int getCharge(ItemStack stack)
	{
		// A missing component reads as empty, and the clamp keeps out-of-range stored values
		// inside 0 to MAX_CHARGE.
		int charge = stack.getOrDefault(Roster.DataComponents.COLORIZER_CHARGE.get(), 0);
		return Mth.clamp(charge, 0, MAX_CHARGE);
	}

	private void useCharge(ItemStack stack)
	{
		addCharge(stack, -1);
	}

	@Override
	public boolean isBarVisible(ItemStack stack)
	{
		// The bar is shown even at full charge.
		return true;
	}

	@Override
	public int getBarWidth(ItemStack stack)
	{
		// The percentage is the spent fraction, so the 13-pixel bar shows what remains: 256 charge
		// gives 0.5 spent and Math.round(6.5f) = 7 pixels; 0 charge gives 0 pixels.
		return Math.round(13.0F - (float) (getDurabilityPercentage(stack)) * 13.0F);
	}

	public double getDurabilityPercentage(ItemStack stack)
	{
		// Returns the spent fraction, for example 128 charge gives 1 - 0.25 = 0.75; zero charge
		// gives 1.0.
		return getCharge(stack) > 0 ? 1.0D - getCharge(stack) / (double) MAX_CHARGE : 1.0D;
	}

	@Override
	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand)
	{
		if (getCharge(stack) > 0)
		{
			// Reuses the vanilla dye's entity behaviour, such as sheep, through a temporary dye
			// stack; charge is spent only if that dye took the action.
			ItemStack dye = new ItemStack(DyeItem.byColor(getDyeColor(stack)));

			if (dye.getItem().interactLivingEntity(dye, player, target, hand).consumesAction())
			{
				useCharge(stack);
				return InteractionResult.SUCCESS;
			}
		}

		// FAIL covers both an empty colorizer and a dye that did not act on the target.
		return InteractionResult.FAIL;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand)
	{
		ItemStack stack = player.getItemInHand(hand);
		// The arm swings even when the use is passed on to block interaction.
		player.swing(hand);
		HitResult mop = getPlayerPOVHitResult(world, player, ClipContext.Fluid.NONE);

		// When the view ray hits a block, this returns PASS so useOn handles the click instead of
		// the air actions.
		if (mop != null && mop.getType() == HitResult.Type.BLOCK)
			return new InteractionResultHolder<>(InteractionResult.PASS, stack);
		else if (player.isShiftKeyDown())
			Terraqueous.SIDE_HANDLER.openGuiColorizer(player, stack);
		else
		{
			addCharge(stack, 4);
			playSound(world, player, Roster.Sounds.RATTLE.get());
		}

		return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
	}

	private void playSound(Level world, Player player, SoundEvent sound)
	{
		// A null player is skipped.
		if (player != null) world.playSound(player, player.getX(), player.getY(), player.getZ(), sound, SoundSource.PLAYERS, 1f, 1f);
	}

	/**
	 * Anything but SUCCESS from useOn becomes PASS, so a failed repaint or sample lets normal
	 * block interaction continue.
	 */
	public InteractionResult preBlockInteraction(ItemStack stack, UseOnContext context)
	{
		if (stack.getItem() instanceof ItemColorizer colorizer)
		{
			boolean success = colorizer.useOn(context) == InteractionResult.SUCCESS;
			return success ? InteractionResult.SUCCESS : InteractionResult.PASS;
		}

		return InteractionResult.PASS;
	}

	@Override
	public InteractionResult useOn(UseOnContext context)
	{
		// Holds the charge cost of the action taken: 2 for sampling a color, 4 for repainting, 0
		// when nothing happened.
		byte used = 0;
		Player player = context.getPlayer();

		if (player != null)
		{
			ItemStack stack = context.getItemInHand();
			Level world = context.getLevel();
			BlockPos pos = context.getClickedPos();
			Direction facing = context.getClickedFace();

			// Permission is checked at the block next to the clicked face, as for placement.
			if (!player.mayUseItemAt(pos.relative(facing), facing, stack)) return InteractionResult.FAIL;
			else if (player.isShiftKeyDown())
			{
				// Sampling needs at least 2 charge unless the player is in creative mode.
				if (getCharge(stack) > 1 || player.getAbilities().instabuild)
				{
					IRGB16 rgb16 = getBlockColorIndex(world, pos, player);

					if (setRGB16(stack, rgb16))
					{
						used = 2;
						playSound(world, player, Roster.Sounds.PIPETTE.get());
					}
				}
			}
			else if (getCharge(stack) > 3)
			{
				if (setBlockColor(world, pos, player, facing, getRGB16(stack)))
				{
					used = 4;
					playSound(world, player, Roster.Sounds.SPRAY.get());
				}
			}
			else playSound(world, player, Roster.Sounds.SPRAY_AIR.get());

			// The cost is taken only after a successful action, and never from creative players.
			if (used > 0 && !player.getAbilities().instabuild)
			{
				addCharge(stack, -used);
			}
		}

		return used > 0 ? InteractionResult.SUCCESS : InteractionResult.FAIL;
	}

	/**
	 * Each entry reads "namespace:base:colored", with '*' in the colored part standing for
	 * "white"; "examplemod:glass:*_glass" maps examplemod:glass to examplemod:white_glass. The map
	 * is cleared first, so each call replaces every earlier mapping.
	 */
	public static void buildClassLookUpMap(List<? extends String> list)
	{
		MAP_CLASS_LOOKUP.clear();
		list.listIterator().forEachRemaining((entry)->
		{
			try
			{
				String[] values = entry.split(":");
				ResourceLocation baseBlock = ResourceLocation.fromNamespaceAndPath(values[0], values[1]);
				ResourceLocation colorBlock = ResourceLocation.fromNamespaceAndPath(values[0], values[2].replace("*", "white"));
				MAP_CLASS_LOOKUP.put(baseBlock, colorBlock);
			}
			catch (Exception ignored) { Terraqueous.LOGGER.error("Couldn't process Colorizer class mapping '{}'", entry); }
		});
	}

	/**
	 * Returns true only when something was changed; the block-entity, property and name-based
	 * paths run in that order.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static boolean setBlockColor(Level world, BlockPos pos, Player player, Direction side, IRGB16 rgb16)
	{
		BlockEntity tile = world.getBlockEntity(pos);

		// A colorable block entity receives the full RGB16 index; every later path only knows the
		// reduced DyeColor.
		if (tile instanceof IRGB16_Tile)
			return ((IRGB16_Tile) tile).setRGB16(rgb16.getIndex(), player);

		DyeColor colorizerColor = DyeColor.byId(rgb16.getSimpleColor());
		BlockState state = world.getBlockState(pos);

		for (Property<?> prop : state.getProperties())
		{
			if (prop.getName().equals("color") && prop.getValueClass() == DyeColor.class)
			{
				DyeColor blockColor = (DyeColor) state.getValue(prop);

				// A block already of this color, or one whose property cannot take it, falls
				// through to the name-based search.
				if (blockColor != colorizerColor && prop.getPossibleValues().contains(colorizerColor))
				{
					world.setBlock(pos, state.setValue((Property) prop, colorizerColor), Block.UPDATE_ALL);
					return true;
				}
			}
		}

		Block block = state.getBlock();
		ResourceLocation registryName = BuiltInRegistries.BLOCK.getKey(block);

		if (registryName != null)
		{
			// A mapped block is swapped for its white variant so the name matching below finds
			// "white" in the id.
			if (MAP_CLASS_LOOKUP.containsKey(registryName))
			{
				ResourceLocation altName = MAP_CLASS_LOOKUP.get(registryName);
				Block newBlock = BuiltInRegistries.BLOCK.get(altName);

				if (newBlock != null)
				{
					registryName = altName;
					block = newBlock;
					state = copyProperties(state, newBlock);
				}
			}

			String modId = registryName.getNamespace();
			String blockName = registryName.getPath();

			// Becomes the block path with its dye name replaced by "<dye>"; empty means no dye
			// name was found.
			String trimmed = "";
			// Two-word names and their other spellings are tested first so "light_blue" is not
			// matched as "blue"; the loops don't break, so the last match wins.
			String[] specials = {"light_blue", "lightblue", "light_gray", "lightgray", "silver"};

			for (String dyeName : specials)
			{
				if (blockName.contains(dyeName)) trimmed = blockName.replace(dyeName, "<dye>");
			}

			if (Strings.isNullOrEmpty(trimmed))
			{
				for (DyeColor dyeColor : DyeColor.values())
				{
					String dyeName = dyeColor.getName();

					if (dyeColor != DyeColor.LIGHT_BLUE && dyeColor != DyeColor.LIGHT_GRAY)
					{
						// For example "red_wool" becomes "<dye>_wool".
						if (blockName.contains(dyeName)) trimmed = blockName.replace(dyeName, "<dye>");
					}
				}
			}

			// With no dye name, it probes for a white variant as white_X, whiteX, X_white and then
			// Xwhite, and the first that exists fixes the pattern.
			if (Strings.isNullOrEmpty(trimmed))
			{
				boolean atStart = true, hasUnderscore = true;
				Block finder = getBlock(modId, "white_" + blockName);

				if (finder == null)
				{
					hasUnderscore = false;
					finder = getBlock(modId, "white" + blockName);

					if (finder == null)
					{
						atStart = false;
						hasUnderscore = true;
						finder = getBlock(modId, blockName + "_white");

						if (finder == null)
						{
							hasUnderscore = false;
							finder = getBlock(modId, blockName + "white");
						}
					}
				}

				if (finder != null)
				{
					// For example "terracotta" with an existing "white_terracotta" gives
					// "<dye>_terracotta", and block and state move to the white variant.
					trimmed = (atStart ? (hasUnderscore ? "<dye>_" : "<dye>") : "") + blockName + (!atStart ? (hasUnderscore ? "_<dye>" : "<dye>") : "");

					block = finder;
					state = copyProperties(state, finder);
				}
			}

			Block newBlock = null;

			if (!Strings.isNullOrEmpty(trimmed))
			{
				String dyeName = colorizerColor.getName();
				newBlock = getBlock(modId, trimmed.replace("<dye>", dyeName));

				// If the plain dye name has no block, light blue also tries "lightblue", and light
				// gray tries "lightgray" and then "silver".
				if (newBlock == null)
				{
					if (colorizerColor == DyeColor.LIGHT_BLUE)
						newBlock = getBlock(modId, trimmed.replace("<dye>", "lightblue"));
					else if (colorizerColor == DyeColor.LIGHT_GRAY)
					{
						newBlock = getBlock(modId, trimmed.replace("<dye>", "lightgray"));

						if (newBlock == null) newBlock = getBlock(modId, trimmed.replace("<dye>", "silver"));
					}
				}
			}

			// Swaps only between blocks of the same Java class; `block` is the white variant here
			// when one was substituted.
			if (newBlock != null && newBlock.getClass().equals(block.getClass()))
			{
				BlockState newState = copyProperties(state, newBlock);
				// Block-entity data is saved before the block is replaced and loaded into the new
				// block entity, so its contents survive the color change.
				CompoundTag tiletag = new CompoundTag();
				BlockEntity tileEntity = world.getBlockEntity(pos);

				if (tileEntity != null)
				{
					tiletag = tileEntity.saveWithoutMetadata(world.registryAccess());
				}

				if (Helpers.setBlock(world, pos, newState, !(state.getBlock() instanceof BedBlock)))
				{
					tileEntity = world.getBlockEntity(pos);
					if (tileEntity != null) tileEntity.loadWithComponents(tiletag, world.registryAccess());
					return true;
				}
			}
		}

		return false;
	}

	private static Block getBlock(String modId, String blockId)
	{
		// An unknown id resolves to the registry's default entry, so a block whose key equals the
		// default key counts as missing and null is returned.
		Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath(modId, blockId));
		return block != null && !Objects.equals(BuiltInRegistries.BLOCK.getKey(block), BuiltInRegistries.BLOCK.getDefaultKey()) ? block : null;
	}

	/**
	 * Starts from the target's default state and copies each property both blocks share, such as
	 * facing; all others keep their defaults.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static BlockState copyProperties(BlockState original, Block block)
	{
		BlockState newState = block.defaultBlockState();

		for (Property prop : newState.getProperties())
		{
			if (original.hasProperty(prop)) newState = newState.setValue(prop, original.getValue(prop));
		}

		return newState;
	}

	/**
	 * Never returns null: it tries the block entity's color as an immutable copy, then a DyeColor
	 * "color" property, then dye names in the id, and finally the block's map color.
	 */
	public static IRGB16 getBlockColorIndex(Level world, BlockPos pos, Player player)
	{
		BlockEntity tile = world.getBlockEntity(pos);

		if (tile instanceof IRGB16_Tile)
		{
			RGB16 rgb16 = ((IRGB16_Tile) tile).getRGB16(player);
			if (rgb16 != null) return rgb16.immutable();
		}

		BlockState state = world.getBlockState(pos);

		for (Property<?> prop : state.getProperties())
		{
			if (prop.getName().equals("color") && prop.getValueClass() == DyeColor.class)
			{
				DyeColor color = (DyeColor) state.getValue(prop);
				return new ImmutableRGB16(color);
			}
		}

		Block block = state.getBlock();
		ResourceLocation registryName = BuiltInRegistries.BLOCK.getKey(block);

		if (registryName != null)
		{
			String blockName = registryName.getPath();

			// The light colors are checked first because "light_gray" also contains "gray"; in the
			// loop the first matching dye returns.
			if (blockName.contains("light_blue") || blockName.contains("lightblue")) return new ImmutableRGB16(DyeColor.LIGHT_BLUE);
			else if (blockName.contains("light_gray") || blockName.contains("lightgray") || blockName.contains("silver")) return new ImmutableRGB16(DyeColor.LIGHT_GRAY);

			for (DyeColor dyeColor : DyeColor.values())
			{
				if (dyeColor != DyeColor.LIGHT_BLUE && dyeColor != DyeColor.LIGHT_GRAY)
				{
					if (blockName.contains(dyeColor.getName())) return new ImmutableRGB16(dyeColor);
				}
			}
		}

		return new ImmutableRGB16(state.getMapColor(world, pos).col);
	}

	@Override
	public int getColorFor(Data data, int index)
	{
		// Tint layer 1 uses the stack's full color and layer 2 its simple color; other layers and
		// empty stacks return -1.
		if (!data.stack.isEmpty())
		{
			if (index == 1)
			{
				return RGB16Helper.getColor(RGB16StackHelper.readColor(data.stack));
			}
			else if (index == 2)
			{
				return RGB16Helper.getColor((short) RGB16StackHelper.readSimpleColor(data.stack));
			}
		}

		return -1;
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		tooltip.add(Component.translatable("info.terraqueous.shakepowered"));

		// The section sign starts a legacy formatting code, so the separator is gray and the dye
		// name is drawn in the color from getFormatCode.
		String colorInfo = getRGB16(stack).getTooltip() + "\u00A77 - ";
		DyeColor dye = getDyeColor(stack);
		colorInfo += "\u00A7" + getFormatCode(dye) + I18n.get(dye.getName());
		tooltip.add(Component.literal(colorInfo));
	}

	/**
	 * Returns the legacy formatting character for a dye; some dyes share one, such as orange and
	 * brown, magenta and purple, and gray and black.
	 */
	public static char getFormatCode(DyeColor color)
	{
		return switch (color) { case WHITE -> 'f';
			case ORANGE -> '6';
			case MAGENTA -> '5';
			case LIGHT_BLUE -> 'b';
			case YELLOW -> 'e';
			case LIME -> 'a';
			case PINK -> 'd';
			case GRAY -> '8';
			case LIGHT_GRAY -> '7';
			case CYAN -> '3';
			case PURPLE -> '5';
			case BLUE -> '9';
			case BROWN -> '6';
			case GREEN -> '2';
			case RED -> '4';
			case BLACK -> '8';
		};
	}

	private DyeColor getDyeColor(ItemStack stack)
	{
		return DyeColor.byId(RGB16StackHelper.readSimpleColor(stack));
	}

	public void setRGB16Preset(ItemStack stack, int preset, short rgbIndex, String name)
	{
		// Slots range from 0 to 17, so 25 writes to slot 17.
		preset = Mth.clamp(preset, 0, 17);
		ColorizerPresets presets = getPresets(stack);
		// Copies to length 18, padding with nulls or truncating, and stores a new record, so the
		// stack's existing arrays are never written.
		String names[] = Arrays.copyOf(presets.names(), 18);
		Short values[] = Arrays.copyOf(presets.values(), 18);
		names[preset] = name;
		values[preset] = rgbIndex;
		stack.set(Roster.DataComponents.COLORIZER_PRESETS.get(), new ColorizerPresets(names, values));
	}

	public ColorizerPresets getPresets(ItemStack stack)
	{
		// Stacks without the component read as the default presets.
		return stack.getOrDefault(Roster.DataComponents.COLORIZER_PRESETS.get(), ColorizerPresets.DEFAULT);
	}
}
