package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import dallelin.core.common.item.ILoaderItemExtension;
import dallelin.terraqueous.Roster;

public class ItemToonTrotters extends ArmorItem implements IArmor, ILoaderItemExtension
{
// INITIALIZATION

	public ItemToonTrotters(final Item.Properties properties)
	{
		super(ArmorMaterials.TOON, ArmorItem.Type.BOOTS, properties
				.component(Roster.DataComponents.TOON_TROTTER_STATE.get(), 0));
	}

// ITEM

	@Override
	public void verifyComponentsAfterLoad(final ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		StackMigrationHelper.migrateToonTrotters(stack);
	}

	@Override
	public void inventoryTick(final ItemStack stack, final Level world, final Entity entity, final int slot, final boolean selected)
	{
		if (!stack.isEmpty())
		{
			// The fall logic runs only when the boots sit in the feet slot.
			final EquipmentSlot equipmentSlot = isEquipped(stack, entity);
			if (equipmentSlot == EquipmentSlot.FEET) checkFall(stack, entity);
		}
	}

	/**
	 * Stages:<br>
	 * 	-1: Held fall<br>
	 * 	0: Stable<br>
	 * 	1: Toon Walk<br>
	 * STAGE ONE STARTS:<br>
	 *	While falling, when sprinting with a pitch below 15 degrees or looking up past -15 degrees,
	 *	and the block below is a liquid or there is more than one block of drop below<br>
	 * STAGE ONE ENDS:<br>
	 *	On reaching ground (back to stage zero), or when sneaking or looking down past 30 degrees (to stage minus one)<br>
	 * STAGE MINUS ONE ENDS:<br>
	 *	When the entity is on the ground<br>
	 */
	public static void checkFall(final ItemStack stack, final Entity entity)
	{
		// Runs only while moving downward; rising or level motion leaves the stage unchanged.
		if (stack.isEmpty() || entity.getDeltaMovement().y() >= 0) return;

		// A missing component reads as stage 0 (stable).
		final int status = stack.getOrDefault(Roster.DataComponents.TOON_TROTTER_STATE.get(), 0);
		final Level world = entity.level();
		BlockPos pos = entity.blockPosition().below();
		boolean toonWalk = false;

		switch (status)
		{
			case 0: // Enter Toon Walk
				// Negative pitch means looking up: either sprinting at a pitch below 15 degrees,
				// or looking up past -15.
				if ((entity.isSprinting() && entity.getXRot() < 15f) || entity.getXRot() < -15f)
				{
					BlockState state = world.getBlockState(pos);
					toonWalk = state.liquid();

					if (!toonWalk)
					{
						int counter = 0;
						// Scans at most two blocks down. Ground right below gives 0, one open
						// block then ground gives 1; only two non-ground blocks give 2, which
						// starts the walk.
						for (int scan = 0; scan < 2 && !isGround(world, pos, state); scan++)
						{
							counter++;
							pos = pos.below();
							state = world.getBlockState(pos);
						}

						toonWalk = counter > 1;
					}

					if (toonWalk) stack.set(Roster.DataComponents.TOON_TROTTER_STATE.get(), 1);
				}
				break;

			case 1: // Check for Ground Collision
				if (isGround(world, pos, null)) stack.set(Roster.DataComponents.TOON_TROTTER_STATE.get(), 0); // Leave Toon Walk
				else if (entity.isShiftKeyDown() || entity.getXRot() > 30f)
					stack.set(Roster.DataComponents.TOON_TROTTER_STATE.get(), -1); // Go to Hold
				else toonWalk = true;
				break;

			// Covers stage -1 and any other stored value; only landing resets it to 0.
			default: // Check For Ground Collision
				if (entity.onGround()) stack.set(Roster.DataComponents.TOON_TROTTER_STATE.get(), 0); // Leave Hold
				break;
		}

		if (toonWalk)
		{
			final Vec3 motion = entity.getDeltaMovement();

			// Vertical motion and fall distance are zeroed every tick in stage one, so the wearer
			// glides level and takes no fall damage.
			entity.setDeltaMovement(motion.x(), 0d, motion.z());
			entity.fallDistance = 0f;
		}
	}

	private static boolean isGround(final Level world, final BlockPos pos, BlockState state)
	{
		// After air, liquids and replaceable blocks are rejected too, so only solid footing counts
		// as ground.
		if (world.isEmptyBlock(pos)) return false; // Air is never ground

		if (state == null) state = world.getBlockState(pos);
		return !state.liquid() && !state.canBeReplaced();
	}

// ENCHANTABILITY

	@Override
	public boolean isEnchantable(final ItemStack stack)
	{
		return true;
	}

	@Override
	public int getEnchantmentValue()
	{
		// Enchantability matches leather boots; only Protection may be applied.
		return Items.LEATHER_BOOTS.getEnchantmentValue();
	}

	@Override
	public boolean canApplyEnchantment(final ItemStack stack, final Holder<Enchantment> enchantment)
	{
		return enchantment.is(Enchantments.PROTECTION);
	}

// HOVER

	@Override
	public void appendHoverText(final ItemStack stack, final Item.TooltipContext context, final List<Component> tooltip, final TooltipFlag flag)
	{
		tooltip.add(Component.translatable("info.terraqueous.toon_trotters"));
	}
}
