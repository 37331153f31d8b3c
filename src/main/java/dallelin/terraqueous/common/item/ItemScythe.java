/*
 * Harvests crops, leaves and plants in a box around a target block, with two sizes (sickle and
 * large scythe) and a harvest mode, both kept as data components on the stack. Breaking a block
 * through mineBlock, or right-clicking one through preBlockInteraction, leads to harvestBlocks.
 * harvestBlocks sorts the origin block into a BlockCategory, checks its height against the player
 * and harvests it. It then scans the surrounding box, keeps only neighbours that pass the mode
 * filter, hands each one to harvest, and finally costs the stack one durability point. Sneak-using
 * in the air flips the size, and changeMode cycles the mode; the size sets the box, the
 * description key, the tooltip and a client model property.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import dallelin.core.SideExecutor;
import dallelin.core.client.ClientHelpers;
import dallelin.core.client.ClientStringUtil;
import dallelin.core.common.Helpers;
import dallelin.core.common.ITabFiller;
import dallelin.core.common.MyDamageSource;
import dallelin.core.common.TagHelper;
import dallelin.core.common.item.ILoaderItemExtension;
import dallelin.core.common.item.IMobDamageControl;
import dallelin.core.common.item.IToolMode;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.component.HarvestMode;
import dallelin.terraqueous.common.misc.Tags;

public class ItemScythe extends DiggerItem implements ITabFiller, IToolMode, IStackAwareDamage, ILoaderItemExtension, IMobDamageControl
{
// INITIALIZATION

	public ItemScythe(final Properties properties)
	{
		// Mining speed comes from getDestroySpeed below rather than from the block tag given here;
		// new stacks start as the sickle with the default harvest mode.
		super(Tiers.IRON, TagHelper.BLOCKS.DUMMY_TAG, properties
				.component(Roster.DataComponents.SCYTHE_SICKLE.get(), true)
				.component(Roster.DataComponents.HARVEST_MODE.get(), HarvestMode.DEFAULT)
				.attributes(DiggerItem.createAttributes(Tiers.IRON, 1.5F, -3.0F)));

		// Client-only item property "mode" reads 1.0 for the sickle and 0.0 for the scythe, so
		// model overrides can choose by size.
		SideExecutor.runOnClient(() -> () -> ClientHelpers.addProperty(this, "mode",
				(stack, world, entity, seed) -> isSickle(stack) ? 1.0F : 0.0F
		));
	}

	@Override
	public void fillCreativeTab(final CreativeModeTab.Output entries, final CreativeModeTab.ItemDisplayParameters context)
	{
		// Both sizes appear in the creative tab, the sickle first.
		entries.accept(newScythe(true));
		entries.accept(newScythe(false));
	}

	public static ItemStack newScythe(final boolean sickle)
	{
		final ItemStack stack = new ItemStack(Roster.Items.SCYTHE.get());
		stack.set(Roster.DataComponents.SCYTHE_SICKLE.get(), sickle);
		return stack;
	}

// ITEM

	@Override
	public void verifyComponentsAfterLoad(final ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		// The scythe-specific migration runs only after the standard component checks have been
		// applied.
		StackMigrationHelper.migrateScythe(stack);
	}

	@Override
	public float getDestroySpeed(final ItemStack stack, final BlockState state)
	{
		// Any block in the crop, leaf or plant category mines at the iron tier's speed; every
		// other block mines at 1.0.
		return BlockCategory.get(state) != BlockCategory.NONE ? this.getTier().getSpeed() : 1.0F;
	}

	@Override
	public String getDescriptionId(final ItemStack stack)
	{
		// Yields the base key plus ".small" for the sickle or ".large" for the scythe.
		return super.getDescriptionId() + "." + (isSickle(stack) ? "small" : "large");
	}

	@Override
	public void appendHoverText(final ItemStack stack, final Item.TooltipContext context, final List<Component> tooltip, final TooltipFlag flag)
	{
		if (Screen.hasShiftDown())
		{
			ClientStringUtil.translateAndSplitTooltip("info.terraqueous.scythe.shift", tooltip);
			tooltip.add(Component.translatable("info.terraqueous.scythe.mode"));
			tooltip.add(Component.translatable("info.terraqueous.scythe.mode." + getMode(stack)));
			ADD_CHANGE_INSTRUCTIONS.accept(tooltip, ClientStringUtil.translateAndComputeStyle("info.terraqueous.mode_change.scythe"));
		}
		else
		{
			if (isSickle(stack)) tooltip.add(Component.translatable("info.terraqueous.scythe.small"));
			else tooltip.add(Component.translatable("info.terraqueous.scythe.large"));
			tooltip.add(Component.translatable("info.dallelin.holdshift"));
		}

		if (!EnchantmentHelper.hasAnyEnchantments(stack)) tooltip.add(Component.empty());
	}

// Size

	public static boolean isSickle(final ItemStack stack)
	{
		// A stack without the component counts as the large scythe, even though new items are
		// created as sickles.
		return stack.getOrDefault(Roster.DataComponents.SCYTHE_SICKLE.get(), false);
	}

// Mode

	private static HarvestMode.Enum getMode(final ItemStack stack)
	{
		return stack.getOrDefault(Roster.DataComponents.HARVEST_MODE.get(), HarvestMode.DEFAULT).mode();
	}

	@Override
	public boolean changeMode(final Player player, final ItemStack stack, final boolean reverse)
	{
		// Only stacks of this item are changed; false tells the caller nothing happened.
		// next(reverse) steps forward or backward through the modes.
		if (stack != null && stack.getItem() instanceof ItemScythe)
		{
			final HarvestMode.Enum mode = getMode(stack).next(reverse);
			stack.set(Roster.DataComponents.HARVEST_MODE.get(), new HarvestMode(mode));

			if (player != null)
			{
				final MutableComponent message = Component.translatable("info.terraqueous.scythe.modechanged")
						.append(Component.translatable("info.terraqueous.scythe.mode." + mode));
				player.sendSystemMessage(message);
			}

			return true;
		}

		return false;
	}

// USE

	@Override
	public InteractionResultHolder<ItemStack> use(final Level world, final Player player, final InteractionHand hand)
	{
		final ItemStack stack = player.getItemInHand(hand);

		// Sneak-use flips the size in place; any other use passes.
		if (!stack.isEmpty() && player.isShiftKeyDown())
		{
			stack.set(Roster.DataComponents.SCYTHE_SICKLE.get(), !isSickle(stack));
			return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
		}

		return new InteractionResultHolder<>(InteractionResult.PASS, stack);
	}

	@Override
	public InteractionResult preBlockInteraction(final ItemStack stack, final UseOnContext context)
	{
		// Right-click path with rightClick set; a successful harvest swings the hand and ends with
		// SUCCESS, otherwise PASS.
		if (context.getPlayer() instanceof final Player player
				&& harvestBlocks(stack, context.getLevel().getBlockState(context.getClickedPos()), context.getLevel(), context.getClickedPos(), player, true))
		{
			player.swing(context.getHand());
			return InteractionResult.SUCCESS;
		}

		return InteractionResult.PASS;
	}

	@Override
	public boolean mineBlock(final ItemStack stack, final Level world, final BlockState state, final BlockPos pos, final LivingEntity entity)
	{
		// Only players trigger the area harvest, and the result of harvestBlocks is returned.
		if (entity instanceof final Player player)
		{
			return harvestBlocks(stack, state, world, pos, player, false);
		}

		return false;
	}

	/**
	 * @param state The initial, source {@link BlockState}
	 * @param rightClick FALSE = break and drop the surrounding blocks, TRUE = use the crops tagged {@link Tags.Blocks#SCYTHE_CROP_CLICK}
	 */
	private boolean harvestBlocks(final ItemStack scythe, final BlockState state, final Level world, final BlockPos pos, final Player player, final boolean rightClick)
	{
		// Outside creative mode, an enchanted stack refuses to harvest when one more point would
		// reach max damage: with max 250, damage 249 gives 250 >= 250 and returns false.
		if (!player.getAbilities().instabuild && scythe.getDamageValue() + 1 >= scythe.getMaxDamage() && scythe.isEnchanted())
			return false;

		final HarvestMode.Enum scytheMode = getMode(scythe);
		final BlockCategory category = BlockCategory.get(state);

		if (category == BlockCategory.NONE) return false; // Bail out if the block is ineligible to start with

		// The client only reports success; every change to the world is made on the server.
		if (world.isClientSide()) return true; // Fake the harvest on the client side

		// The sickle only reaches blocks at or above the player's level, the scythe only at or below it
		final int level = Mth.floor(player.getY()) + (player.isShiftKeyDown() ? 0 : 1);
		final boolean isSickle = isSickle(scythe);
		// Example: a player at y 64.3 who is not sneaking gives level 65, so the sickle accepts
		// pos.y >= 65 and the scythe pos.y <= 65; while sneaking the level is 64.
		if ((isSickle && pos.getY() < level) || (!isSickle && pos.getY() > level)) return false;

		// Fresh shears carrying the scythe's enchantments serve as the drop tool for shearable
		// plants, so those enchantments still affect their drops.
		final ItemStack shears = new ItemStack(Items.SHEARS);
		EnchantmentHelper.setEnchantments(shears, EnchantmentHelper.getEnchantmentsForCrafting(scythe));

		// The origin's readiness is read before harvesting it, and TYPE mode compares every
		// neighbour against this value.
		final boolean wasReadyCrop = isReadyCrop(state, world, pos);

		// Origin is harvested with removeBlock false, so it is never removed here; on left click
		// it yields drops only if it is a shearable plant.
		harvest(scythe, shears, category, state, world, pos, player, rightClick, false);

		// Half-sizes of the box: the sickle is 1 each way (3x3x3); the scythe is 3 across and 2 up
		// and down (7x5x7, 245 positions).
		final byte swingW = (byte) (isSickle(scythe) ? 1 : 3);
		final byte swingD = (byte) (isSickle(scythe) ? 1 : 2);

		for (int sX = -swingW; sX <= swingW; sX++)
			for (int sY = -swingD; sY <= swingD; sY++)
				for (int sZ = -swingW; sZ <= swingW; sZ++)
				{
					// The origin was already handled above.
					if (sX == 0 && sY == 0 && sZ == 0) continue;

					final BlockPos sPos = pos.offset(sX, sY, sZ);
					final BlockState sState = world.getBlockState(sPos);
					final BlockCategory sCategory = BlockCategory.get(sState);
					// Mode filter: ALL takes any eligible block; TYPE needs the same category and,
					// for crops, the same readiness as the origin; BLOCK needs the same block;
					// STATE needs the identical state, such as the same growth age.
					final boolean shouldHarvest = sCategory != BlockCategory.NONE
							&& switch (scytheMode)
							{
								case ALL -> true;
								case TYPE -> sCategory == category && (category != BlockCategory.CROP || (wasReadyCrop == isReadyCrop(sState, world, sPos)));
								case BLOCK -> sState.getBlock() == state.getBlock();
								case STATE -> sState.getBlock() == state.getBlock() && sState == state;
							};

					if (shouldHarvest) harvest(scythe, shears, sCategory, sState, world, sPos, player, rightClick, true);
				}

		// A single durability point per call, however many blocks were harvested.
		scythe.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
		return true;
	}

	private boolean isReadyCrop(final BlockState state, final Level world, final BlockPos pos)
	{
		// Ready means the block is not bonemealable, or bonemeal can no longer be applied to it.
		return !(state.getBlock() instanceof final BonemealableBlock bonemealable) ||
				!bonemealable.isValidBonemealTarget(world, pos, state);
	}

	/**
	 * Primary harvest handling method.<br>
	 * Behavior varies based on the {@code rightClick} boolean.<br>
	 *
	 * FALSE = drop and remove crops, leaves and plants<br>
	 * TRUE = use the crops tagged {@link Tags.Blocks#SCYTHE_CROP_CLICK}
	 */
	private void harvest(final ItemStack scythe, final ItemStack shears, final BlockCategory category, final BlockState state, final Level world, final BlockPos pos, final Player player, final boolean rightClick, final boolean removeBlock)
	{
		// Right click only acts on blocks tagged for click harvesting, using a simulated hit on
		// the face toward the player; if the item use does not consume the action, the item-less
		// interaction runs instead.
		if (rightClick) // Right Click Handling
		{
			if (state.is(Tags.Blocks.SCYTHE_CROP_CLICK))
			{
				final BlockHitResult hitResult = Helpers.fakeMOP(pos, player.getDirection().getOpposite());
				if (!state.useItemOn(scythe, world, player, InteractionHand.MAIN_HAND, hitResult).consumesAction())
					state.useWithoutItem(world, player, hitResult); // fall back to the item-less interaction
			}
		}
		else // Left Click Handling
		{
			// Creative players get no drops.
			if (!player.getAbilities().instabuild)
			{
				final boolean shear = category == BlockCategory.PLANT && state.is(Tags.Blocks.SCYTHE_PLANT_SHEAR);

				// Handle drops - shearable plants use the shears, everything else the scythe
				if (removeBlock || shear)
				{
					// The ServerLevel cast relies on harvestBlocks having returned earlier on the
					// client.
					final List<ItemStack> drops = Block.getDrops(state, (ServerLevel) world, pos, world.getBlockEntity(pos), player, shear ? shears : scythe);
					for (final ItemStack drop : drops) Helpers.dropItem(world, pos, drop);
				}
			}

			// Remove the surrounding blocks
			if (removeBlock)
			{
				// playerWillDestroy runs first; the block is then replaced by its fluid's legacy
				// block (air when there is no fluid), and destroy is called only if setBlock
				// succeeded.
				state.getBlock().playerWillDestroy(world, pos, state, player);
				if (world.setBlock(pos, world.getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL_IMMEDIATE))
					state.getBlock().destroy(world, pos, state);
			}
		}
	}

// MOB DAMAGE

	@Override
	public DamageSource getDamageSource(final Player player, final Entity target)
	{
		// Hits from the scythe use its own damage type, credited to the player.
		return new MyDamageSource(Roster.DamageTypes.SCYTHE, player, player.registryAccess());
	}

	@Override
	public void setDamageValue(final ItemStack stack, final int damage)
	{
		// Damage is clamped to the range 0 to max: 300 with a max of 250 becomes 250, and -5
		// becomes 0.
		IStackAwareDamage.super.setDamageValue(stack, Mth.clamp(damage, 0, getMaximumDamage(stack)));
	}

// HELPER CLASS

	private enum BlockCategory
	{
		NONE,
		CROP,
		PLANT,
		LEAF;

		private static BlockCategory get(final BlockState state)
		{
			// Crop wins over leaf, and leaf over plant; each category's exclude tag removes a
			// block from that category only, so it can still fall into a later one.
			if (!state.is(Tags.Blocks.SCYTHE_CROP_EXCLUDE) && (state.is(Tags.Blocks.SCYTHE_CROP_BREAK) || state.is(Tags.Blocks.SCYTHE_CROP_CLICK)))
				return CROP;

			if (!state.is(Tags.Blocks.SCYTHE_LEAVES_EXCLUDE) && state.is(BlockTags.LEAVES))
				return LEAF;

			if (!state.is(Tags.Blocks.SCYTHE_PLANT_EXCLUDE) && (state.is(Tags.Blocks.SCYTHE_PLANT_BREAK) || state.is(Tags.Blocks.SCYTHE_PLANT_SHEAR)))
				return PLANT;

			return NONE;
		}
	}
}
