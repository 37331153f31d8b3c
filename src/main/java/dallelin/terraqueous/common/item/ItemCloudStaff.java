/*
 * A gold-tier tool that stores water as a fractional fill from 0 to MAX_FILL on the stack and
 * spends it to place the cloud or vapor block chosen by its mode. A click first tries to draw one
 * unit from a water source the player looks at, and only if that did nothing does it try to place
 * a block. Breaking clouds with it refunds fill. Mode and fill live in stack data components, read
 * through getEnumMode and getFluidFill and written through setType and setFluidFill, which clamps.
 * getBlockCount and extractBlocks turn fill into whole blocks using the mode's multiplier.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import dallelin.core.SideExecutor;
import dallelin.core.client.ClientHelpers;
import dallelin.core.client.ClientStringUtil;
import dallelin.core.common.Helpers;
import dallelin.core.common.ITabFiller;
import dallelin.core.common.StringUtil;
import dallelin.core.common.item.ILoaderItemExtension;
import dallelin.core.common.item.IToolMode;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.common.block.BlockCloud;
import dallelin.terraqueous.common.component.StaffMode;

public class ItemCloudStaff extends TieredItem implements ITabFiller, IToolMode, ILoaderItemExtension
{
	/**
	 * Upper bound for fill: setFluidFill clamps to it, and the durability bar shows fill as a
	 * share of it.
	 */
	public static final int MAX_FILL = 1024;

	public ItemCloudStaff(Item.Properties properties)
	{
		// New stacks start in the default mode with zero fill, matching the defaults the getters
		// fall back to.
		super(Tiers.GOLD, properties.component(Roster.DataComponents.STAFF_MODE.get(), StaffMode.DEFAULT).component(Roster.DataComponents.STAFF_FILL.get(), 0D));
		// Lets client models read the current mode as a numeric item property named "mode".
		SideExecutor.runOnClient(() -> () -> ClientHelpers.addProperty(this, "mode", (stack, world, entity, seed) -> getEnumMode(stack).getValue()));
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
		// The copy is added before the same stack is filled, so the tab gets one empty and one
		// full light-mode staff.
		ItemStack stack = ItemCloudStaff.newTool(StaffMode.Enum.LIGHT, false);
		entries.accept(stack.copy());
		setFluidFill(stack, MAX_FILL);
		entries.accept(stack);
	}

	public static ItemStack newTool(StaffMode.Enum mode, boolean base_fill)
	{
		ItemStack stack = setType(new ItemStack(Roster.Items.CLOUD_STAFF.get()), mode);
		// Base fill covers eight blocks of the mode, e.g. a multiplier of 4 gives 32; the cast
		// truncates any fraction.
		if (base_fill) setFluidFill(stack, (int) (mode.getMultiplier()*8));
		return stack;
	}

	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);

		StackMigrationHelper.migrateCloudStaff(stack);
	}

	@Override
	public boolean isEnchantable(ItemStack stack)
	{
		return false;
	}

	@Override
	public float getDestroySpeed(ItemStack stack, BlockState state)
	{
		// Clouds mine at the gold tier's speed and every other block at the plain speed of 1.
		return CloudAPI.isCloud(state) ? getTier().getSpeed() : 1F;
	}

	public static StaffMode.Enum getEnumMode(ItemStack stack)
	{
		return stack.getOrDefault(Roster.DataComponents.STAFF_MODE.get(), StaffMode.DEFAULT).mode();
	}

	private static ItemStack setType(ItemStack stack, StaffMode.Enum mode)
	{
		stack.set(Roster.DataComponents.STAFF_MODE.get(), new StaffMode(mode));
		return stack;
	}

	@Override
	public boolean changeMode(Player player, ItemStack stack, boolean reverse)
	{
		// Returning false tells the caller nothing changed, for empty stacks or other items.
		if (stack.isEmpty() || !(stack.getItem() instanceof ItemCloudStaff)) return false;

		// Only the mode changes; fill stays, so the block count shown changes with the new
		// multiplier.
		setType(stack, getEnumMode(stack).next(reverse));
		return true;
	}

	@Override
	public InteractionResult useOn(UseOnContext context)
	{
		// The result stays PASS until a step succeeds, and placing runs only while it is still
		// PASS, so one click either fills or places, never both.
		InteractionResult toolResult = InteractionResult.PASS;

		Player player = context.getPlayer();
		if (player == null) return toolResult;
		InteractionHand hand = context.getHand();
		ItemStack heldItem = player.getItemInHand(hand);

		if (heldItem.isEmpty()) return toolResult;

		Level world = context.getLevel();
		Direction facing = context.getClickedFace();
		double fluidFill = getFluidFill(heldItem);

		//Attempt to fill from water source
		if (!player.isShiftKeyDown() && fluidFill+1 < MAX_FILL)
		{
			// SOURCE_ONLY makes the trace hit only fluid source blocks.
			BlockHitResult raytraceresult = getPlayerPOVHitResult(world, player, ClipContext.Fluid.SOURCE_ONLY);
			if (raytraceresult == null || raytraceresult.getType() != HitResult.Type.BLOCK || !player.mayUseItemAt(raytraceresult.getBlockPos(), facing, heldItem))
			{
				//Not on water
			}
			else
			{
				BlockPos pos = raytraceresult.getBlockPos();
				BlockState state = world.getBlockState(pos);

				if (state.getBlock() instanceof BucketPickup bucketPickup && world.getFluidState(pos).getType() == Fluids.WATER)
				{
					ItemStack fluid = bucketPickup.pickupBlock(player, world, pos, state);

					// pickupBlock gives EMPTY when nothing was taken; in that case no fill is
					// added.
					if (fluid != ItemStack.EMPTY)
					{
						player.playSound(SoundEvents.BUCKET_FILL, 1F, 1F);
						// Each source block drained adds exactly one unit.
						setFluidFill(heldItem, fluidFill+1);
						toolResult = InteractionResult.SUCCESS;
					}
				}
			}
		}

		//Attempt to place clouds
		if (toolResult == InteractionResult.PASS && (player.getAbilities().instabuild || getBlockCount(heldItem) >= 1))
		{
			StaffMode.Enum mode = getEnumMode(heldItem);

			BlockState state = null;
			if (mode == StaffMode.Enum.VAPOR)
			{
				state = Roster.Blocks.WATER_VAPOR.get().defaultBlockState();
			}
			else
			{
				// VAPOR is handled above; any unmatched mode maps to null, which leaves state null
				// and skips placing.
				final CloudAPI.CloudType cloudType = switch (mode)
				{
					case LIGHT -> CloudAPI.CloudType.LIGHT;
					case DENSE -> CloudAPI.CloudType.DENSE;
					case STORM -> CloudAPI.CloudType.STORM;
					default -> null;
				};

				if (cloudType != null)
				{
					state = switch (cloudType)
					{
						case LIGHT -> Roster.Blocks.LIGHT_CLOUD.get().defaultBlockState();
						case DENSE -> Roster.Blocks.DENSE_CLOUD.get().defaultBlockState();
						case STORM -> Roster.Blocks.STORM_CLOUD.get().defaultBlockState();
					};
				}
			}

			// Fill must cover one block of this mode, whatever the game mode.
			if (state != null && fluidFill >= mode.getMultiplier())
			{
				BlockPos pos = context.getClickedPos();

				boolean placed = false;
				// A clicked position at x 0, z 0 with negative y is handled as a use with no
				// clicked block: the target comes from getAirPos and the arm swing is played here.
				if (pos.getY() < 0 && pos.getX() == 0 && pos.getZ() == 0)
				{
					pos = getAirPos(player);
					player.swing(hand);
				}
				else
					pos = pos.relative(facing);

				// Places only into an empty block the player may edit.
				if (world.isEmptyBlock(pos) && player.mayUseItemAt(pos, facing, heldItem))
				{
					world.playSound(player, pos, state.getSoundType().getPlaceSound(), SoundSource.BLOCKS, 1F, world.random.nextFloat()*0.1F+0.9F);
					// placed stays false unless setBlock reports success, so fill is spent only on
					// a real placement.
					placed = Helpers.setBlock(world, pos, state, true);
				}

				if (placed)
				{
					// Creative players place without spending fill.
					if (!player.getAbilities().instabuild)
						setFluidFill(heldItem, fluidFill-mode.getMultiplier());

					toolResult = InteractionResult.SUCCESS;
				}
			}
		}

		return toolResult;
	}

	/**
	 * Picks a block about two blocks from the player in the look direction, from pitch split into
	 * sixths of 180 degrees and yaw split into twelve 30-degree sectors.
	 */
	private BlockPos getAirPos(Player player)
	{
		int posX = 0, posZ = 0;
		// Pitch -90 (straight up) gives -floor(-2.5) = 3; pitch 90 gives -3.
		int camY = -Mth.floor((player.getXRot() * 6.0f) / 180f + 0.5);
		// Yaw 90 gives floor(3.5) = 3; the remainder is negative for negative yaw.
		int camX = Mth.floor((player.getYRot() * 12.0f) / 360f + 0.5) % 12;

		// Looking straight up or down puts the block directly above or below, two blocks away.
		if (camY == 3 || camY == -3)
		{
			posX = 0;
			posZ = 0;
			camY = (camY == 3) ? 2 : -2;
		}
		else
		{
			// Folds negative remainders into 0 to 11 so each sector has a case.
			if (camX < 0) camX += 12;
			switch (camX)
			{
				case 0 -> { posX += 0; posZ += 2; }
				case 1 -> { posX -= 1; posZ += 2; }
				case 2 -> { posX -= 2; posZ += 1; }
				case 3 -> { posX -= 2; posZ += 0; }
				case 4 -> { posX -= 2; posZ -= 1; }
				case 5 -> { posX -= 1; posZ -= 2; }
				case 6 -> { posX += 0; posZ -= 2; }
				case 7 -> { posX += 1; posZ -= 2; }
				case 8 -> { posX += 2; posZ -= 1; }
				case 9 -> { posX += 2; posZ += 0; }
				case 10 -> { posX += 2; posZ += 1; }
				case 11 -> { posX += 1; posZ += 2; }
			}

			// At steep pitch the offset moves one block closer, e.g. sector 0 goes from (0, 2) to
			// (0, 1).
			if (camY == -2 || camY == 2)
			{
				posX = camX >= 2 && camX <= 4 ? posX+1 : camX >= 8 && camX <= 10 ? posX-1 : posX;
				posZ = camX >= 5 && camX <= 7 ? posZ+1 : camX > 1 && camX != 11 ? posZ : posZ-1;
			}
		}

		int[] blockXZ = Helpers.getBlockXZ(player.getX(), player.getZ());
		// Height is the floored player Y plus camY plus one.
		return new BlockPos(blockXZ[0] + posX, Mth.floor(player.getY()) + camY + 1, blockXZ[1] + posZ);
	}

	@Override
	public boolean mineBlock(ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity entity)
	{
		if (!stack.isEmpty())
		{
			double amount = 0;
			// Cloud blocks refund 4 to the power of their cloud's ordinal (1, 4, 16, ...) and
			// vapor refunds 0.25.
			if (state.getBlock() instanceof BlockCloud) amount = (int) Math.pow(4, ((BlockCloud) state.getBlock()).getCloud().ordinal());
			else if (state.getBlock() == Roster.Blocks.WATER_VAPOR.get()) amount = 0.25;

			if (amount > 0)
			{
				double fluidFill = getFluidFill(stack);
				// The block is removed only if its refund fits under MAX_FILL.
				if (fluidFill + amount <= MAX_FILL)
				{
					// Creative players remove the block without gaining fill.
					if (!(entity instanceof Player player) || !player.getAbilities().instabuild)
						setFluidFill(stack, fluidFill + amount);

					world.removeBlock(pos, false);
				}
			}

			// Any non-empty stack reports true, whether or not a block was absorbed.
			return true;
		}
		else
			return false;
	}

	@Override
	public boolean isBarVisible(ItemStack stack)
	{
		return true;
	}

	@Override
	public int getBarWidth(ItemStack stack)
	{
		// Width counts down from 13 pixels, e.g. fill 512 gives 0.5 and rounds 6.5 up to 7.
		return Math.round(13F-(float) getDurabilityPercentage(stack)*13);
	}

	@Override
	public double getDurabilityPercentage(ItemStack stack)
	{
		double fluidFill = getFluidFill(stack);
		// A full staff gives 0 and an empty one gives 1.
		return 1-(fluidFill/MAX_FILL);
	}

	@Override
	public int getBarColor(ItemStack stack)
	{
		return 0x2061ba;
	}

	@Override
	public boolean hasRecipeRemainderStack(ItemStack stack)
	{
		return true;
	}

	@Override
	public ItemStack getRecipeRemainderStack(ItemStack stack)
	{
		if (!stack.isEmpty())
		{
			StaffMode.Enum mode = getEnumMode(stack);
			double fluidFill = getFluidFill(stack);
			// As a crafting leftover the staff loses eight blocks' worth of fill, clamped at 0;
			// the input stack is changed before the copy is returned.
			if (fluidFill > 0) setFluidFill(stack, fluidFill-(int) (mode.getMultiplier()*8));
		}
		return stack.copy();
	}

	public static double getFluidFill(ItemStack stack)
	{
		return stack.getOrDefault(Roster.DataComponents.STAFF_FILL.get(), 0D);
	}

	public static void setFluidFill(ItemStack stack, double fluidFill)
	{
		stack.set(Roster.DataComponents.STAFF_FILL.get(), Mth.clamp(fluidFill, 0D, MAX_FILL));
	}

	public static double getBlockCount(ItemStack stack)
	{
		double placeable = 0;

		if (!stack.isEmpty())
		{
			StaffMode.Enum mode = getEnumMode(stack);
			double fluidFill = getFluidFill(stack);
			placeable = fluidFill/mode.getMultiplier();
			// Truncates to two decimals, e.g. fill 10 with multiplier 3 gives 3.33.
			placeable = ((int) (placeable * 100))/100.0;
		}

		return placeable;
	}

	public static ItemStack extractBlocks(ItemStack stack, int maxCount, boolean execute)
	{
		if (!stack.isEmpty() && maxCount > 0)
		{
			StaffMode.Enum mode = getEnumMode(stack);
			double fluidFill = getFluidFill(stack);
			double placeable = fluidFill/mode.getMultiplier();
			placeable = ((int) (placeable * 100))/100.0;

			if (placeable >= 1)
			{
				// The count is capped by maxCount and by whole blocks; with execute false fill is
				// untouched, so the result can serve as a preview.
				int count = Math.min((int) placeable, maxCount);

				if (execute)
					setFluidFill(stack, fluidFill-(int) (count*mode.getMultiplier()));

				return switch (mode)
				{
					case LIGHT -> new ItemStack(Roster.Items.LIGHT_CLOUD.get(), count);
					case DENSE -> new ItemStack(Roster.Items.DENSE_CLOUD.get(), count);
					case STORM -> new ItemStack(Roster.Items.STORM_CLOUD.get(), count);
					case VAPOR -> new ItemStack(Roster.Items.WATER_VAPOR.get(), count);
				};
			}
		}

		return ItemStack.EMPTY;
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		if (!stack.isEmpty())
		{
			StaffMode.Enum mode = getEnumMode(stack);

			// Shows the translated mode name and the block count to two decimals.
			final String info = I18n.get("info.terraqueous.cloudstaff.placing", I18n.get(mode.getTooltip()), getBlockCount(stack));
			StringUtil.multiLineTooltip(info, tooltip);

			// Adds translated instructions for changing mode.
			ADD_CHANGE_INSTRUCTIONS.accept(tooltip, ClientStringUtil.translateAndComputeStyle("info.terraqueous.mode_change.cloudstaff"));
		}
	}
}
