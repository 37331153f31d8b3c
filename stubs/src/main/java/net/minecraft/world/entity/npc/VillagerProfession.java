/*
 * Stand-in for the Minecraft host class VillagerProfession: a villager's job, known by its name.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.entity.npc;

import java.util.function.Predicate;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Keeps a profession's name, job-site tests, item and block sets and work sound; the one-argument
 * constructor fills in tests matching no job site, empty sets and no sound.
 */
public final class VillagerProfession
{
	private final String name;
	private final Predicate<Holder<PoiType>> heldJobSite;
	private final Predicate<Holder<PoiType>> acquirableJobSite;
	private final ImmutableSet<Item> requestedItems;
	private final ImmutableSet<Block> secondaryPoi;
	private final SoundEvent workSound;

	public VillagerProfession(String name)
	{
		this(name, holder -> false, holder -> false, ImmutableSet.of(), ImmutableSet.of(), null);
	}

	public VillagerProfession(String name, Predicate<Holder<PoiType>> heldJobSite, Predicate<Holder<PoiType>> acquirableJobSite, ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryPoi, SoundEvent workSound)
	{
		this.name = name;
		this.heldJobSite = heldJobSite;
		this.acquirableJobSite = acquirableJobSite;
		this.requestedItems = requestedItems;
		this.secondaryPoi = secondaryPoi;
		this.workSound = workSound;
	}

	public Predicate<Holder<PoiType>> heldJobSite()
	{
		return this.heldJobSite;
	}

	public ImmutableSet<Block> secondaryPoi()
	{
		return this.secondaryPoi;
	}

	public String name()
	{
		return this.name;
	}

	@Override
	public String toString()
	{
		return this.name;
	}
}
