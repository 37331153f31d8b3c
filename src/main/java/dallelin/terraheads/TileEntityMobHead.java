/*
 * Block entity that keeps the two strings of a placed mob head, data1 and data2, and saves and
 * loads them under the same keys the item writes into its BlockEntityTag.
 */
package dallelin.terraheads;

import com.google.common.base.Strings;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.core.common.tileentity.TileEntityBase;

public class TileEntityMobHead extends TileEntityBase
{

    private String data1 = "";
    private String data2 = "";

    public TileEntityMobHead(BlockPos pos, BlockState state)
    {
        super(Roster.Tiles.MOBHEAD.get(), pos, state);
    }

    @Override
    protected void buildNBT(CompoundTag nbtTag)
    {
        // Empty values are left out of the tag; processNBT turns a missing key back into an empty
        // string, so the round trip gives the same values.
        if (!Strings.isNullOrEmpty(this.data1)) nbtTag.m_128359_("data1", this.data1);
        if (!Strings.isNullOrEmpty(this.data2)) nbtTag.m_128359_("data2", this.data2);
    }

    @Override
    protected void processNBT(CompoundTag nbtTag)
    {
        this.data1 = nbtTag.m_128441_("data1") ? nbtTag.m_128461_("data1") : "";
        this.data2 = nbtTag.m_128441_("data2") ? nbtTag.m_128461_("data2") : "";
    }

    public String getData1()
    {
        return this.data1;
    }

    public String getData2()
    {
        return this.data2;
    }
}
