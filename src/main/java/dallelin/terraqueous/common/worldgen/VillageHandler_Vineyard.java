package dallelin.terraqueous.common.worldgen;

import java.util.List;
import java.util.Random;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.gen.structure.MapGenStructureIO;
import net.minecraft.world.gen.structure.StructureComponent;
import net.minecraft.world.gen.structure.StructureVillagePieces;
import net.minecraftforge.fml.common.registry.VillagerRegistry;

/**
 * Registers the vineyard piece with village generation.
 */
public class VillageHandler_Vineyard implements VillagerRegistry.IVillageCreationHandler
{
	public VillageHandler_Vineyard()
	{
		// Registers the piece under this name so saved villages can load it again; the name must
		// not change once worlds exist.
		MapGenStructureIO.func_143031_a(Component_Vineyard.class, "terraqueous.vineyard");
	}

	@Override
	public StructureVillagePieces.PieceWeight getVillagePieceWeight(Random random, int size)
	{
		// Weight 10, with a limit of size or size plus one vineyards per village.
		return new StructureVillagePieces.PieceWeight(Component_Vineyard.class, 10, MathHelper.func_76136_a(random, size, size + 1));
	}

	// puts the class you return here into the structure component list
	@Override
	public Class<?> getComponentClass()
	{
		return Component_Vineyard.class;
	}

	// in: start piece, list of generated components up until this point, rest of the x,y,z coords, orientation, and generation depth
	// out: component you generate
	@Override
	public StructureVillagePieces.Village buildComponent(StructureVillagePieces.PieceWeight villagePiece, StructureVillagePieces.Start startPiece, List<StructureComponent> pieces, Random random, int x, int y, int z, EnumFacing facing, int componentType)
	{
		return Component_Vineyard.buildComponent(startPiece, pieces, x, y, z, facing, componentType);
	}
}
