/*
 * Builds an abstract food item whose variants are the entries of a FoodData list, picked by the
 * stack's damage value. Each overridden hook asks getFoodData for the entry and falls back to the
 * superclass or to fixed defaults when there is none. The constructor registers every entry's
 * model and name in the shared NameMapper under nameId, keyed by list index. This means list order
 * fixes the damage value of each food. Subclasses supply the base amounts and may widen
 * getCreativeTabs.
 */
package dallelin.terraqueous.common.item;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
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
import dallelin.core.common.item.ItemToolWithDamageSource;
import dallelin.core.common.item.NameMapper;
import dallelin.terraqueous.common.misc.FoodData;

public abstract class ItemMultiFoodBase extends ItemFood
{
	/**
	 * The constructor replaces this initial list with the caller's own list, not a copy, and
	 * getFoodData() returns that same list. Changing the list later changes which entry each
	 * damage value finds, but not the names already registered.
	 */
	private List<FoodData> foodList = new ArrayList<FoodData>();
	private final String nameId;
	private final NameMapper nameMapper;

	public ItemMultiFoodBase(int amount, float saturation, boolean isWolfFood, List<FoodData> foodList, String nameId, final NameMapper nameMapper)
	{
		super(amount, saturation, isWolfFood);
		this.func_77656_e(0);
		this.foodList = foodList;
		this.nameId = nameId;
		this.nameMapper = nameMapper;
		// This must run after nameMapper and foodList are assigned, because addToNameMap reads
		// both. A null list throws when the loop starts.
		this.addToNameMap();
	}

	public List<FoodData> getFoodData()
	{
		return this.foodList;
	}

	public CreativeTabs[] getCreativeTabs()
	{
		return new CreativeTabs[] { CreativeTabs.field_78039_h };
	}

	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list)
	{
		// One stack is added per entry, with damage 0 up to size minus 1, and only for tabs
		// accepted by func_194125_a.
		if (this.func_194125_a(tab))
			for (int x = 0; x < foodList.size(); x++)
				list.add(new ItemStack(this, 1, x));
	}

	@Override
	public String func_77667_c(ItemStack stack)
	{
		String name = nameMapper.getUnlocalizedNameFor(this.nameId, stack.func_77952_i());
		// Names ending in "unused" are returned bare. Any other name X becomes func_77658_a() +
		// "." + X.
		return name.endsWith("unused") ? name : func_77658_a() + "." + name;
	}

	public FoodData getFoodData(ItemStack stack)
	{
		if (stack != null && !foodList.isEmpty())
		{
			// When field_77787_bX is false, every stack maps to entry 0. Otherwise damage outside
			// 0 to size minus 1 gives null. For example, with three entries, damage 3 falls back
			// to the defaults.
			int itemDmg = this.field_77787_bX ? stack.func_77952_i() : 0;

			if (itemDmg >= 0 && itemDmg < foodList.size())
				return foodList.get(itemDmg);
		}

		return null;
	}

	@Override
	public int func_150905_g(ItemStack stack)
	{
		FoodData foodData = getFoodData(stack);
		return foodData != null ? foodData.getHealAmount() : super.func_150905_g(stack);
	}

	@Override
	public float func_150906_h(ItemStack stack)
	{
		FoodData foodData = getFoodData(stack);
		return foodData != null ? foodData.getSaturationModifier() : super.func_150906_h(stack);
	}

	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		ItemStack stack = player.func_184586_b(hand);
		FoodData foodData = getFoodData(stack);
		// Stacks with no entry PASS. An entry with no use action, or whose action returns false,
		// gives FAIL.
		if (foodData == null) return EnumActionResult.PASS;
		return foodData.getFoodUseAction() != null && foodData.getFoodUseAction().doUseAction(stack, player, world, pos, facing) ? EnumActionResult.SUCCESS : EnumActionResult.FAIL;
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
	{
		ItemStack stack = player.func_184586_b(hand);
		FoodData foodData = getFoodData(stack);
		if (foodData == null) return new ActionResult<ItemStack>(EnumActionResult.PASS, stack);
		// The entry's alwaysEdible flag is what func_71043_e tests. Using the hand starts only on
		// true.
		if (player.func_71043_e(foodData.getAlwaysEdible()))
		{
			player.func_184598_c(hand);
			return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
		}
		else
			return new ActionResult<ItemStack>(EnumActionResult.FAIL, stack);
	}

	@Override
	public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity)
	{
		FoodData foodData = getFoodData(stack);

		if (foodData != null)
		{
			// Only players get the food stats, the sound, the returned item and the finish action.
			// Other entities just lose one item.
			if (entity instanceof EntityPlayer)
			{
				EntityPlayer player = (EntityPlayer) entity;
				player.func_71024_bL().func_151686_a(this, stack);
				world.func_184148_a(
						null,
						player.field_70165_t,
						player.field_70163_u,
						player.field_70161_v,
						SoundEvents.field_187739_dZ,
						SoundCategory.PLAYERS,
						0.5F,
						world.field_73012_v.nextFloat() * 0.1F + 0.9F);
				if (foodData.getReturnedItem() != null) player.field_71071_by.func_70441_a(foodData.getReturnedItem());
				// The finish action may return a different stack, and the shrink below applies to
				// whichever stack it returns.
				if (foodData.getFoodFinishAction() != null) stack = foodData.getFoodFinishAction().doFinishAction(stack, world, player);
			}

			stack.func_190918_g(1);
		}

		return stack;
	}

	@Override
	public EnumAction func_77661_b(ItemStack stack)
	{
		FoodData foodData = getFoodData(stack);
		return foodData != null ? foodData.getUseAction() : EnumAction.EAT;
	}

	@Override
	public int func_77626_a(ItemStack stack)
	{
		FoodData foodData = getFoodData(stack);
		// Without an entry, the use duration falls back to 32.
		return foodData != null ? foodData.getUseDuration() : 32;
	}

	@Override
	public int getItemStackLimit(ItemStack stack)
	{
		FoodData foodData = getFoodData(stack);
		// Without an entry, the stack limit falls back to 64.
		return foodData != null ? foodData.getStackLimit() : 64;
	}

	@Override
	public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity victim)
	{
		FoodData foodData = getFoodData(stack);

		// Only entries with a damage source change melee hits. All other stacks return false.
		if (foodData != null && foodData.getDamageSource() != null)
			return ItemToolWithDamageSource.onLeftClickEntity(player, victim, foodData.getDamageSource(), ItemStack.field_190927_a);

		return false;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag advancedTooltips)
	{
		FoodData foodData = getFoodData(stack);

		if (foodData != null)
		{
			String info = foodData.getTooltip();
			// The tooltip key is localized only when it is neither null nor empty.
			if (!Strings.isNullOrEmpty(info)) tooltip.add(Localization.get(info));
		}
	}

	private void addToNameMap()
	{
		// The index counts up in list order, so each registered name's index equals the damage
		// value that func_150895_a and getFoodData use for that entry.
		int index = 0;
		for (FoodData food : this.foodList)
		{
			nameMapper.add(nameId, index, "food/", food.getModel(), food.getName());
			index++;
		}
	}
}
