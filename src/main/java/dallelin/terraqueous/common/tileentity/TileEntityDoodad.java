/*
 * Supplies a model state for a decorative tile whose chosen group and rotation both come from a
 * number computed when func_174878_a runs. getModelState records one group name the first time it
 * is called and returns a shared ModelState. That state's apply gives single-name parts outside
 * the recorded group an identity transform and gives every other part one cached scale, translate
 * and rotate transform. place must be set before the first getModelState or getTransform call,
 * because each keeps what it computed from place then.
 */
package dallelin.terraqueous.common.tileentity;

import com.google.common.collect.UnmodifiableIterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.model.IModelPart;
import net.minecraftforge.common.model.IModelState;
import net.minecraftforge.common.model.Models;
import net.minecraftforge.common.model.TRSRTransformation;

public class TileEntityDoodad extends TileEntity
{
	private double place;
	private List<String> modelGroup = new ArrayList<String>();
	private final IModelState modelState = new ModelState();

	// Derives a placement value from the position, used to pick the model group and rotation
	@Override
	public void func_174878_a(BlockPos pos)
	{
		super.func_174878_a(pos);
		// The func_177956_o() divisor falls back to 1 when it is 0, so the division never divides
		// by zero.
		place = (func_174877_v().func_177958_n() * func_174877_v().func_177952_p()) / ((func_174877_v().func_177956_o() != 0) ? func_174877_v().func_177956_o() : 1);
		// Negative results are mirrored above 1, e.g. -5 becomes 6, so the later modulo steps see
		// a non-negative value.
		if (place < 0) place = 1D - place;
	}

	// Selects the visible model group on first use, based on the placement value
	public IModelState getModelState(String group, int divisor)
	{
		// Only the first call records a group, e.g. place 7 and divisor 3 give (int)(7 % 3) + 1 =
		// 2, so the stored name is group + "2"; later calls with other arguments leave the list
		// unchanged.
		if (modelGroup.isEmpty()) modelGroup.add(group + ((int) (place % divisor) + 1));
		return modelState;
	}

	private class ModelState implements IModelState
	{
		private TRSRTransformation transform;

		@Override
		public Optional<TRSRTransformation> apply(Optional<? extends IModelPart> part)
		{
			if (part.isPresent())
			{
				UnmodifiableIterator<String> parts = Models.getParts(part.get());
				if (parts.hasNext())
				{
					String name = parts.next();
					// A part with exactly one name that is not the recorded group gets identity;
					// parts with no name, several names, or the recorded name fall through to the
					// shared transform.
					if (!parts.hasNext() && !modelGroup.contains(name)) return Optional.of(TRSRTransformation.identity());
				}
			}
			return Optional.of(getTransform());
		}

		private TRSRTransformation getTransform()
		{
			// Built once on first use; later changes to place do not alter the cached transform.
			if (transform == null)
			{
				Matrix4f matrix = new Matrix4f(TRSRTransformation.getMatrix(EnumFacing.NORTH));
				matrix.setScale(0.5F);
				// setRotation keeps the scale and translation already in the matrix, so these
				// three calls can run in this order.
				matrix.setTranslation(new Vector3f(0.5F, 0F, 0.5F));
				// Steps of 30 per unit of place modulo 12, e.g. place 14 gives 2 * 30 = 60 before
				// the constant scales it into the axis angle.
				float rotation = (float) ((place % 12) * 30D);
				matrix.setRotation(new AxisAngle4f(0F, 1F, 0F, -rotation * 1.745329251994329576923690768489E-2F));
				transform = new TRSRTransformation(matrix);
			}
			return transform;
		}
	}
}
