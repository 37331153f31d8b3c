/*
 * Mutable description of one food item, built by chained setters that return this and read back
 * through plain getters. Defaults give one point of healing, saturation modifier 1, the eat action
 * over 32 ticks and stacks of 64. There are no diet flags, no returned item, no damage and no
 * actions. setModel alone returns nothing and can't be chained; the model starts as the name.
 */
package dallelin.terraqueous.common.misc;

import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;

import dallelin.core.common.MyDamageSource;

public class FoodData
{
	private final String name;
	private String model;
	private int healAmount = 1;
	private float saturationModifier = 1F;
	/**
	 * Index order is fixed by setDietInfo's parameters; all false until set.
	 */
	private boolean[] dietInfo = new boolean[5]; // [ Herbivore, Omnivore, Carnivore, Mechavore, Sick if eaten ]
	/**
	 * Null means nothing is returned.
	 */
	private ItemStack returnedItem = null;
	private EnumAction useAction = EnumAction.EAT;
	private int useDuration = 32;
	private int stackLimit = 64;
	private boolean alwaysEdible = false;
	private MyDamageSource damageSource = null;
	private float damageAmount = 0F;
	private FoodAction foodUseAction;
	/**
	 * Both actions default to null.
	 */
	private FoodAction foodFinishAction;
	private String tooltip;

	public FoodData(String name)
	{
		this.name = name;
		this.model = name;
	}

	public String getName()
	{
		return this.name;
	}

	public void setModel(String model)
	{
		this.model = model;
	}

	public String getModel()
	{
		return this.model;
	}

	public FoodData setHealAmount(int healAmount)
	{
		this.healAmount = healAmount;
		return this;
	}

	public int getHealAmount()
	{
		return this.healAmount;
	}

	public FoodData setSaturationModifier(float saturationModifier)
	{
		this.saturationModifier = saturationModifier;
		return this;
	}

	public float getSaturationModifier()
	{
		return this.saturationModifier;
	}

	public FoodData setDietInfo(boolean herbivore, boolean omnivore, boolean carnivore, boolean mechavore, boolean sickIfEat)
	{
		// Replaces the array rather than writing into the old one, so an array taken earlier from
		// getDietInfo keeps the previous flags.
		this.dietInfo = new boolean[] { herbivore, omnivore, carnivore, mechavore, sickIfEat };
		return this;
	}

	public boolean[] getDietInfo()
	{
		// Returns the live array; writing into it changes this object.
		return this.dietInfo;
	}

	public FoodData setReturnedItem(ItemStack returnedItem)
	{
		this.returnedItem = returnedItem;
		return this;
	}

	public FoodData setReturnedItem(Item returnedItem)
	{
		// Wraps the item in a new stack of one.
		this.returnedItem = new ItemStack(returnedItem);
		return this;
	}

	public ItemStack getReturnedItem()
	{
		return this.returnedItem;
	}

	public FoodData setUseAction(EnumAction useAction)
	{
		this.useAction = useAction;
		return this;
	}

	public EnumAction getUseAction()
	{
		return this.useAction;
	}

	public FoodData setUseDuration(int useDuration)
	{
		this.useDuration = useDuration;
		return this;
	}

	public int getUseDuration()
	{
		return this.useDuration;
	}

	public FoodData setStackLimit(int stackLimit)
	{
		// Clamped into 1..64: 100 becomes 64 and 0 becomes 1.
		this.stackLimit = MathHelper.func_76125_a(stackLimit, 1, 64);
		return this;
	}

	public int getStackLimit()
	{
		return this.stackLimit;
	}

	public FoodData setAlwaysEdible(boolean alwaysEdible)
	{
		this.alwaysEdible = alwaysEdible;
		return this;
	}

	public boolean getAlwaysEdible()
	{
		return this.alwaysEdible;
	}

	/**
	 * Source and amount are set together; until then the amount is 0 and the source null.
	 */
	public FoodData setDamage(MyDamageSource damageSource, float damageAmount)
	{
		this.damageSource = damageSource;
		this.damageAmount = damageAmount;
		return this;
	}

	public MyDamageSource getDamageSource()
	{
		return this.damageSource;
	}

	public float getDamageAmount()
	{
		return this.damageAmount;
	}

	public FoodData setFoodUseAction(FoodAction action)
	{
		this.foodUseAction = action;
		return this;
	}

	public FoodAction getFoodUseAction()
	{
		return this.foodUseAction;
	}

	public FoodData setFoodFinishAction(FoodAction action)
	{
		this.foodFinishAction = action;
		return this;
	}

	public FoodAction getFoodFinishAction()
	{
		return this.foodFinishAction;
	}

	public FoodData setTooltip(String tooltip)
	{
		this.tooltip = tooltip;
		return this;
	}

	public String getTooltip()
	{
		return this.tooltip;
	}
}
