/*
 * Hay-handling tool that grows, shrinks and collects hay piles and lays out rows of hay blocks
 * taken from the player's inventory. Using it on a block runs one of three private routines,
 * chosen by the target block and by sneaking. stackHay adds hay and uses up hay items of damage 5.
 * collectHay removes hay and gives items back. dryHay places up to nine blocks: a line of five
 * along the facing plus two on each side. Creative players skip every inventory search and never
 * use up items. Left-clicking an entity may first pass a shared enchanted stack to the inherited
 * handler, then runs the normal hit.
 */
package dallelin.terraqueous.common.item;

import com.google.common.collect.Sets;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.client.Localization;
import dallelin.core.common.Function;
import dallelin.core.common.item.ItemToolWithDamageSource;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.block.BlockHay;
import dallelin.terraqueous.common.misc.PitchforkHelper;

public class ItemPitchfork extends ItemToolWithDamageSource
{
	/**
	 * Built lazily on the first entity hit and then shared by every pitchfork; the empty-stack
	 * constant marks it as not yet built.
	 */
	private static ItemStack stackOnFire = ItemStack.field_190927_a;

	public ItemPitchfork()
	{
		// The effective-block set holds only the hay block.
		super(5F, -3F, Item.ToolMaterial.IRON, null, Sets.newHashSet(new Block[] { Values.blockHay }));
		func_77637_a(Values.tabTerraqueous);
		// Stack size of one.
		this.field_77777_bU = 1;
	}

	public CreativeTabs[] getCreativeTabs()
	{
		// Listed in a vanilla tab as well as the mod's own tab.
		return new CreativeTabs[] { CreativeTabs.field_78040_i, Values.tabTerraqueous };
	}

	public void getSubItems(NonNullList<ItemStack> items)
	{
		items.add(new ItemStack(this));
	}

	/**
	 * Hay goes to stackHay when sneaking and to collectHay otherwise. Any other block with a solid
	 * top goes to stackHay when sneaking, where it counts as value 0, and to dryHay otherwise. An
	 * empty hand or any other block returns PASS.
	 */
	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		EnumActionResult toolResult = EnumActionResult.PASS;
		ItemStack heldItem = player.func_184586_b(hand);

		if (!heldItem.func_190926_b())
		{
			boolean isCreative = player.field_71075_bZ.field_75098_d;
			IBlockState state = world.func_180495_p(pos);

			if (state.func_177230_c() == Values.blockHay)
				if (player.func_70093_af())
					return stackHay(player, world, pos, state, isCreative);
				else
					return collectHay(player, world, pos, BlockHay.getEnumType(state), isCreative);
			else if (state.isSideSolid(world, pos, EnumFacing.UP))
				if (player.func_70093_af())
					return stackHay(player, world, pos, state, isCreative);
				else
					return dryHay(player, world, pos, isCreative);
		}

		return toolResult;
	}

	private EnumActionResult stackHay(EntityPlayer player, World world, BlockPos pos, IBlockState state, boolean isCreative)
	{
		int[] slots = { -1, -1 };
		// A non-hay target counts as value 0, which puts loose hay on top instead of changing the
		// clicked block.
		int value = state.func_177230_c() == Values.blockHay ? (int) BlockHay.getEnumType(state).getValue() : 0;

		// A value-0 target needs air above, because the loose hay goes there.
		if (value > 0 || world.func_175623_d(pos.func_177984_a()))
		{
			if (!isCreative)
			{
				Item itemHay = Item.func_150898_a(Values.blockHay);

				// Records up to two single items of hay with damage 5. A slot holding two or more
				// fills both entries, so one slot can pay for a two-item step.
				for (int index = 0; index < player.field_71071_by.func_70302_i_(); index++)
				{
					ItemStack stack = player.field_71071_by.func_70301_a(index);

					if (!stack.func_190926_b() && stack.func_77973_b() == itemHay && stack.func_77960_j() == 5)
					{
						if (slots[0] == -1)
						{
							slots[0] = index;
							if (stack.func_190916_E() > 1)
								slots[1] = index;
						}
						else if (slots[1] == -1)
							slots[1] = index;
					}

					if (slots[0] > -1 && slots[1] > -1)
						index = player.field_71071_by.func_70302_i_(); // Break out of loop
				}
			}

			// Values 1 to 4 need two items, while 0 and 5 need one; values above 5 pass only in
			// creative. Example: value 3 with one item in slot 2 and four in slot 7 gives slots
			// {2, 7}, the block becomes value 2 and each slot loses one.
			if (isCreative ||
			(value < 5 && slots[0] > -1 && slots[1] > -1) ||
			((value == 0 || value == 5) && (slots[0] > -1 || slots[1] > -1)))
			{
				if (value == 0)
					Function.setBlock(world, pos.func_177984_a(), BlockHay.EnumType.LOOSE_HAY.state(), true);
				else if (value < 6)
					Function.setBlock(world, pos, BlockHay.EnumType.byValue(value - 1).state(), true);

				world.func_184133_a(player, pos, Values.blockHay.func_185467_w().func_185841_e(), SoundCategory.BLOCKS, 1F, world.field_73012_v.nextFloat() * 0.1F + 0.9F);

				if (!isCreative)
				{
					if (value == 5 || value == 0)
					{
						if (slots[0] > -1)
							player.field_71071_by.func_70298_a(slots[0], 1);
						else
							player.field_71071_by.func_70298_a(slots[1], 1);
					}
					else
					{
						player.field_71071_by.func_70298_a(slots[0], 1);
						player.field_71071_by.func_70298_a(slots[1], 1);
					}
				}

				return EnumActionResult.SUCCESS;
			}
		}

		return EnumActionResult.PASS;
	}

	/**
	 * Values below 6 raise the pile value by one, or remove a value-5 block. They give two
	 * damage-5 hay items from values up to 3 and one from 4 or 5. Higher values instead clear up
	 * to three blocks from the target along the player's horizontal facing and hand over their
	 * drops. Either way it plays the break sound and returns SUCCESS; creative players get no
	 * items, though blocks still change.
	 */
	private EnumActionResult collectHay(EntityPlayer player, World world, BlockPos pos, BlockHay.EnumType type, boolean isCreative)
	{
		if ((int) type.getValue() < 6)
		{
			if (type.getValue() == 5)
				Function.removeBlock(world, pos, true);
			else
				Function.setBlock(world, pos, BlockHay.EnumType.byValue(type.getValue() + 1).state(), true);

			if (!isCreative)
			{
				if ((int) type.getValue() > 3)
					Function.giveItem(player, new ItemStack(Values.blockHay, 1, 5), null);
				else
					Function.giveItem(player, new ItemStack(Values.blockHay, 2, 5), null);
			}
		}
		else
		{
			NonNullList<ItemStack> drops = NonNullList.func_191196_a();

			for (int scan = 0; scan < 3; scan++)
			{
				BlockPos sPos = pos.func_177967_a(player.func_174811_aO(), scan);
				IBlockState sState = world.func_180495_p(sPos);

				// Hay of value 4 or lower in the line is left in place.
				if ( sState.func_177230_c() == Values.blockHay && ( (int) (BlockHay.getEnumType(sState)).getValue() > 4 ) )
				{
					sState.func_177230_c().getDrops(drops, world, sPos, sState, 0);
					Function.removeBlock(world, sPos, true);
				}
			}

			if (!isCreative)
				for (ItemStack stack : drops)
					Function.giveItem(player, stack, null);
		}

		world.func_184133_a(player, pos, Values.blockHay.func_185467_w().func_185845_c(), SoundCategory.BLOCKS, 1F, world.field_73012_v.nextFloat() * 0.1F + 0.9F);
		return EnumActionResult.SUCCESS;
	}

	/**
	 * Fills up to nine entries, one per item, from hay above damage 5 or tall-grass items counted
	 * as 16. It places one block per entry above a spot whose top is solid and whose space above
	 * is air. Entry 0 is the target and entries 1 to 4 lie at -1, 1, 2 and 3 along the facing.
	 * Entries 5 and 7 sit on one side at offsets 0 and +1, entries 6 and 8 on the other side.
	 * Creative fills all nine with value 15.
	 */
	private EnumActionResult dryHay(EntityPlayer player, World world, BlockPos pos, boolean isCreative)
	{
		EnumActionResult toolResult = EnumActionResult.PASS;
		int[] slots = { -1, -1, -1, -1, -1, -1, -1, -1, -1 };
		int[] metas = new int[slots.length];

		if (!isCreative)
		{
			Item itemHay = Item.func_150898_a(Values.blockHay);
			Item itemGrass = Item.func_150898_a(Blocks.field_150329_H);

			for (int slot = 0; slot < player.field_71071_by.func_70302_i_(); slot++)
			{
				ItemStack stack = player.field_71071_by.func_70301_a(slot);

				if (!stack.func_190926_b() && (stack.func_77973_b() == itemHay || stack.func_77973_b() == itemGrass))
				{
					// Grass counts as meta 16, so it always qualifies and ranks after any lower
					// hay meta.
					int meta = ((stack.func_77973_b() == itemGrass) ? 16 : stack.func_77960_j());

					if (meta > 5)
					{
						// A stack fills at most one entry per item it holds, capped at nine.
						int start = Math.min(stack.func_190916_E(), metas.length);

						for (int count = start; count > 0; count--)
						{
							int index = start - count;

							// An entry is taken when empty or when this meta is no higher, pushing
							// later entries back and dropping the last. Example: grass of count 2
							// gives metas {16,16,0,...}; a later hay stack of meta 6 and count 1
							// then makes {6,16,16,0,...}.
							if (slots[index] == -1 || meta <= metas[index])
							{
								slots = inject(slot, index, slots);
								metas = inject(meta, index, metas);
							}
						}
					}
				}
			}
		}

		// The side rows, one block clockwise and one anticlockwise of the player's facing.
		BlockPos row2 = pos.func_177972_a(player.func_174811_aO().func_176746_e());
		BlockPos row3 = pos.func_177972_a(player.func_174811_aO().func_176735_f());

		for (int index = 0; index < slots.length; index++)
			if (isCreative || slots[index] > -1)
			{
				IBlockState pState = BlockHay.EnumType.byValue(isCreative ? 15 : metas[index]).state();
				BlockPos sPos;

				if (index < 5)
					sPos = pos.func_177967_a(player.func_174811_aO(), index == 0 ? 0 : index == 1 ? -1 : index - 1);
				else if (index % 2 == 0)
					sPos = index < 7 ? row2 : row2.func_177967_a(player.func_174811_aO(), 1);
				else
					sPos = index < 7 ? row3 : row3.func_177967_a(player.func_174811_aO(), 1);

				// The block goes above sPos, so sPos needs a solid top and air above; an entry
				// that fails keeps its item.
				if (world.isSideSolid(sPos, EnumFacing.UP) && world.func_175623_d(sPos.func_177984_a()))
				{
					Function.setBlock(world, sPos.func_177984_a(), pState, true);
					toolResult = EnumActionResult.SUCCESS;

					// The item is taken from the same entry that gave the block's meta, and only
					// when a block was actually set.
					if (!isCreative)
						player.field_71071_by.func_70298_a(slots[index], 1);
				}
			}

		if (toolResult == EnumActionResult.SUCCESS)
			world.func_184133_a(player, pos, Values.blockHay.func_185467_w().func_185841_e(), SoundCategory.BLOCKS, 1F, world.field_73012_v.nextFloat() * 0.1F + 0.9F);

		return toolResult;
	}

	/**
	 * Inserts value at index in place, moving later elements right by one and losing the last;
	 * returns the same array.
	 */
	private int[] inject(int value, int index, int[] array)
	{
		array = shift(array, index);
		array[index] = value;
		return array;
	}

	/**
	 * Recurses to the end first, so each element is copied from its left neighbour before that
	 * neighbour is overwritten. Element 0 becomes 0 when start is 0.
	 */
	private int[] shift(int[] array, int start)
	{
		if (start != array.length - 1) shift(array, start + 1);
		array[start] = (start == 0 ? 0 : array[start - 1]);
		return array;
	}

	/**
	 * On a fire roll the off hand swings and the enchanted stack goes to the inherited
	 * four-argument handler; the normal hit then runs through super.
	 */
	@Override
	public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity victim)
	{
		// Set the target on fire if the player is burning, or has the ready effect (1 in 3 chance).
		if (stackOnFire == ItemStack.field_190927_a)
		{
			stackOnFire = new ItemStack(Items.field_151036_c);
			stackOnFire.func_77966_a(Enchantments.field_77334_n, 1);
		}

		if (shouldSetMobOnFire(player))
		{
			player.func_184609_a(EnumHand.OFF_HAND);
			onLeftClickEntity(player, victim, null, stackOnFire);
		}

		return super.onLeftClickEntity(stack, player, victim);
	}

	private boolean shouldSetMobOnFire(EntityPlayer player)
	{
		// The random draw happens only when the player is not burning.
		return (player.func_70027_ad() || (Function.random.nextInt(3) == 0 && player.func_70660_b(PitchforkHelper.ready) != null));
	}

	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> list, ITooltipFlag flag)
	{
		// Adds one localized line.
		list.add(Localization.get("info.terraqueous.pitchfork.txt"));
	}
}
