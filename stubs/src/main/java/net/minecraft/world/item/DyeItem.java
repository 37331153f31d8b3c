/*
 * Stand-in for the Minecraft host class DyeItem: the dye of one colour, found again by its colour.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;

public class DyeItem extends Item
{
	private static final Map<DyeColor, DyeItem> ITEM_BY_COLOR = new EnumMap<>(DyeColor.class);
	private final DyeColor dyeColor;

	public DyeItem(DyeColor dyeColor, Item.Properties properties)
	{
		super(properties);
		this.dyeColor = dyeColor;
		ITEM_BY_COLOR.put(dyeColor, this);
	}

	public DyeColor getDyeColor()
	{
		return this.dyeColor;
	}

	/**
	 * The dye made of the colour, or null when none was made.
	 */
	public static DyeItem byColor(DyeColor color)
	{
		return ITEM_BY_COLOR.get(color);
	}

	/**
	 * A living, unsheared sheep of another colour takes the dye's colour (on the server) and the
	 * dye is used up.
	 */
	@Override
	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand)
	{
		if (target instanceof Sheep sheep && sheep.isAlive() && !sheep.isSheared() && sheep.getColor() != this.dyeColor)
		{
			if (!player.level().isClientSide())
			{
				sheep.setColor(this.dyeColor);
				stack.shrink(1);
			}
			return InteractionResult.sidedSuccess(player.level().isClientSide());
		}
		return InteractionResult.PASS;
	}
}
