/*
 * Keeps the wood variant as a synced int ordinal, so clients can read it, and saves it as the
 * variant name. A boat with no saved variant keeps the first variant.
 */
package dallelin.terraqueous.common.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.ChestBoat;
import net.minecraft.world.level.Level;

/**
 * A chest boat of one of the mod's woods; the variant is kept as in EntityBoat.
 */
public class EntityChestBoat extends ChestBoat
{
	/**
	 * The id is defined on this class, so it follows the data ids already taken by Boat and
	 * ChestBoat.
	 */
	private static final EntityDataAccessor<Integer> DATA_VARIANT = SynchedEntityData.defineId(EntityChestBoat.class, EntityDataSerializers.INT);

	public EntityChestBoat(EntityType<? extends Boat> type, Level world)
	{
		super(type, world);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder)
	{
		super.defineSynchedData(builder);
		// 0 is the ordinal of APPLE, the first variant.
		builder.define(DATA_VARIANT, 0);
	}

	public EnumBoatVariant getBoatVariant()
	{
		return EnumBoatVariant.byId(this.entityData.get(DATA_VARIANT));
	}

	public void setBoatVariant(EnumBoatVariant variant)
	{
		// Only the ordinal is synced, so reordering EnumBoatVariant changes what a synced id
		// means, while saves use names.
		this.entityData.set(DATA_VARIANT, variant.ordinal());
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag)
	{
		super.addAdditionalSaveData(tag);
		tag.putString("Variant", getBoatVariant().getName());
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag)
	{
		super.readAdditionalSaveData(tag);
		// Without the key the boat keeps its default variant. An unknown name gives the first
		// variant through byName.
		if (tag.contains("Variant")) setBoatVariant(EnumBoatVariant.byName(tag.getString("Variant")));
	}
}
