/*
 * Builds and animates a raft model for boat entities, with or without a chest.
 * getTexturedModelData defines the named parts and texture size, and the constructor then looks up
 * the same part names from the baked root part. The part list is fixed at construction and handed
 * out unchanged by method_22960. Each frame, method_2819 re-poses only the two paddles from the
 * boat's paddle phase.
 */
package dallelin.terraqueous.client.model;

import com.google.common.collect.ImmutableList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1690;
import net.minecraft.class_3532;
import net.minecraft.class_4595;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class ModelRaft extends class_4595<class_1690>
{
	/**
	 * The paddles are kept in fields because they are the only parts re-posed on every frame.
	 */
	private final class_630 leftPaddle;
	private final class_630 rightPaddle;
	/**
	 * The order is bottom, left paddle, right paddle, then the three chest pieces when present.
	 */
	private final ImmutableList<class_630> parts;

	/**
	 * Pass the same hasChest that built the part definition, since the chest children exist only
	 * in that case.
	 */
	public ModelRaft(class_630 part, boolean hasChest)
	{
		this.leftPaddle = part.method_32086("left_paddle");
		this.rightPaddle = part.method_32086("right_paddle");
		ImmutableList.Builder<class_630> list = new ImmutableList.Builder<>();
		list.add(part.method_32086("bottom"), leftPaddle, rightPaddle);

		if (hasChest)
		{
			list.add(part.method_32086("chest_bottom"));
			list.add(part.method_32086("chest_lid"));
			list.add(part.method_32086("chest_lock"));
		}

		this.parts = list.build();
	}

	public static class_5607 getTexturedModelData(boolean hasChest)
	{
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();
		// The bottom is two boxes sharing texture origin 0,0, and it is turned 1.5708 rad about X
		// so it lies flat.
		partdefinition.method_32117("bottom", class_5606.method_32108().method_32101(0, 0).method_32097(-14.0F, -11.0F, -4.0F, 28.0F, 20.0F, 4.0F).method_32101(0, 0).method_32097(-14.0F, -9.0F, -8.0F, 28.0F, 16.0F, 4.0F), class_5603.method_32091(0.0F, -2.0F, 1.0F, 1.5708F, 0.0F, 0.0F));

		if (hasChest)
		{
			// Each chest piece is turned by -π/2 about Y, and the lid sits directly above the
			// bottom at y -14 versus -10.
			partdefinition.method_32117("chest_bottom", class_5606.method_32108().method_32101(0, 76).method_32097(0.0F, 0.0F, 0.0F, 12.0F, 8.0F, 12.0F), class_5603.method_32091(-2.0F, -10.0F, -6.0F, 0.0F, -1.5707964F, 0.0F));
			partdefinition.method_32117("chest_lid", class_5606.method_32108().method_32101(0, 59).method_32097(0.0F, 0.0F, 0.0F, 12.0F, 4.0F, 12.0F), class_5603.method_32091(-2.0F, -14.0F, -6.0F, 0.0F, -1.5707964F, 0.0F));
			partdefinition.method_32117("chest_lock", class_5606.method_32108().method_32101(0, 59).method_32097(0.0F, 0.0F, 0.0F, 2.0F, 4.0F, 1.0F), class_5603.method_32091(-1.0F, -11.0F, -1.0F, 0.0F, -1.5707964F, 0.0F));
		}

		partdefinition.method_32117("left_paddle", class_5606.method_32108().method_32101(0, 24).method_32097(-1.0F, 0.0F, -5.0F, 2.0F, 2.0F, 18.0F).method_32097(-1.001F, -3.0F, 8.0F, 1.0F, 6.0F, 7.0F), class_5603.method_32091(3.0F, -4.0F, 9.0F, 0.0F, 0.0F, 0.19634955F));
		// This mirrors the left paddle: pivot z is -9 instead of 9, it is turned π about Y, the
		// blade is offset 0.001 instead of -1.001, and it uses its own texture column at u 40.
		partdefinition.method_32117("right_paddle", class_5606.method_32108().method_32101(40, 24).method_32097(-1.0F, 0.0F, -5.0F, 2.0F, 2.0F, 18.0F).method_32097(0.001F, -3.0F, 8.0F, 1.0F, 6.0F, 7.0F), class_5603.method_32091(3.0F, -4.0F, -9.0F, 0.0F, 3.1415927F, 0.19634955F));
		// The texture height doubles to 128 with a chest because the chest texture rows start at
		// 59 and 76, past row 64.
		return class_5607.method_32110(meshdefinition, 128, hasChest ? 128 : 64);
	}

	@Override
	public void method_2819(class_1690 boat, float partialTicks, float distance, float animationProgress, float yaw, float pitch)
	{
		// Side 0 is the left paddle and side 1 the right, matching the index passed to the boat's
		// method_7551.
		setPaddleAngle(boat, 0, this.leftPaddle, partialTicks);
		setPaddleAngle(boat, 1, this.rightPaddle, partialTicks);
	}

	@Override
	public ImmutableList<class_630> method_22960()
	{
		return this.parts;
	}

	private static void setPaddleAngle(class_1690 boat, int side, class_630 paddle, float limbSwing)
	{
		// limbSwing receives partialTicks here.
		float paddleAngle = boat.method_7551(side, limbSwing);
		// The sine maps to 0..1 through (sin+1)/2, which picks a point between -π/3 and -π/12; for
		// example, an angle of 0 gives 0.5, or about -0.654 rad.
		paddle.field_3654 = class_3532.method_37166((-(float) Math.PI / 3F), (-(float) Math.PI / 12F), (class_3532.method_15374(-paddleAngle) + 1.0F) / 2F);
		// The phase is shifted by one radian from the line above, and the sweep spans -π/4 to π/4.
		paddle.field_3675 = class_3532.method_37166((-(float) Math.PI / 4F), ((float) Math.PI / 4F), (class_3532.method_15374(-paddleAngle + 1F) + 1F) / 2F);

		if (side == 1)
		{
			// The right paddle's pose is already turned by π about Y, so π minus the angle mirrors
			// its swing.
			paddle.field_3675 = 3.1415927F - paddle.field_3675;
		}
	}
}
