/*
 * Stand-in for the Minecraft host class FlowerPotBlock with NeoForge's constructor: a pot holding
 * a plant, and the empty pot's map from plant to potted block. It holds only the members the mod
 * calls.
 */
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class FlowerPotBlock extends Block
{
	private final Supplier<FlowerPotBlock> emptyPot;
	private final Supplier<? extends Block> plant;
	private final Map<ResourceLocation, Supplier<? extends Block>> fullPots = new HashMap<>();

	public FlowerPotBlock(Supplier<FlowerPotBlock> emptyPot, Supplier<? extends Block> plant, Properties properties)
	{
		super(properties);
		this.emptyPot = emptyPot;
		this.plant = plant;
	}

	public Block getPotted()
	{
		return this.plant.get();
	}

	public FlowerPotBlock getEmptyPot()
	{
		return this.emptyPot == null ? this : this.emptyPot.get();
	}

	/**
	 * Tells the empty pot which potted block holds the plant.
	 */
	public void addPlant(ResourceLocation plant, Supplier<? extends Block> fullPot)
	{
		this.fullPots.put(plant, fullPot);
	}

	public Map<ResourceLocation, Supplier<? extends Block>> getFullPotsView()
	{
		return this.fullPots;
	}
}
