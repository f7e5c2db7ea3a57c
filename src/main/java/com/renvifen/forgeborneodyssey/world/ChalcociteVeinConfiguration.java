/*
 * Holds the tuning values for a chalcocite vein feature and converts them to and from data through
 * CODEC. Each of the four deposit kinds is encoded by its lowercase name. The other thirteen
 * values are min/max ranges for length, width, thickness, dip angle and vein count, plus three
 * float ratios. The static factories build fixed presets by passing all fourteen values to the
 * constructor by position.
 */
package com.renvifen.forgeborneodyssey.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class ChalcociteVeinConfiguration implements FeatureConfiguration {

    public enum DepositType implements StringRepresentable {
        SANDSTONE_BEDDED,   // 砂岩层状矿床
        FRACTURE_VEIN,      // 裂隙脉状矿床
        RICH_POD,           // 富矿囊
        SUPERGENE_ZONE;     // 次生富集带

        /**
         * Built from values(), so the codec covers every constant, each under the string m_7912_
         * returns.
         */
        public static final Codec<DepositType> CODEC = StringRepresentable.m_216439_(DepositType::values);

        @Override
        public String m_7912_() {
            // Locale.ROOT keeps the lowercase form independent of the system locale, so RICH_POD
            // always becomes rich_pod.
            return this.name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * group lists the fields in the constructor's parameter order because apply hands them to
     * ChalcociteVeinConfiguration::new by position; reordering one side alone would swap values.
     * Every field is required, and nothing checks that each min stays at or below its max.
     */
    public static final Codec<ChalcociteVeinConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            DepositType.CODEC.fieldOf("deposit_type").forGetter(cfg -> cfg.depositType),
            Codec.INT.fieldOf("min_length").forGetter(cfg -> cfg.minLength),
            Codec.INT.fieldOf("max_length").forGetter(cfg -> cfg.maxLength),
            Codec.INT.fieldOf("min_width").forGetter(cfg -> cfg.minWidth),
            Codec.INT.fieldOf("max_width").forGetter(cfg -> cfg.maxWidth),
            Codec.INT.fieldOf("min_thickness").forGetter(cfg -> cfg.minThickness),
            Codec.INT.fieldOf("max_thickness").forGetter(cfg -> cfg.maxThickness),
            Codec.INT.fieldOf("min_dip_angle").forGetter(cfg -> cfg.minDipAngle),
            Codec.INT.fieldOf("max_dip_angle").forGetter(cfg -> cfg.maxDipAngle),
            Codec.INT.fieldOf("min_vein_count").forGetter(cfg -> cfg.minVeinCount),
            Codec.INT.fieldOf("max_vein_count").forGetter(cfg -> cfg.maxVeinCount),
            Codec.FLOAT.fieldOf("ore_density").forGetter(cfg -> cfg.oreDensity),
            Codec.FLOAT.fieldOf("rich_ratio").forGetter(cfg -> cfg.richRatio),
            Codec.FLOAT.fieldOf("poor_ratio").forGetter(cfg -> cfg.poorRatio)
    ).apply(instance, ChalcociteVeinConfiguration::new));

    /**
     * All fields are public and final, so a configuration cannot change after it is built.
     */
    public final DepositType depositType;
    public final int minLength;
    public final int maxLength;
    public final int minWidth;
    public final int maxWidth;
    public final int minThickness;
    public final int maxThickness;
    public final int minDipAngle;
    public final int maxDipAngle;
    public final int minVeinCount;
    public final int maxVeinCount;
    public final float oreDensity;     // 矿石占岩石的比例
    public final float richRatio;      // 富矿区占比
    public final float poorRatio;      // 贫矿区占比

    public ChalcociteVeinConfiguration(DepositType depositType,
                                       int minLength, int maxLength,
                                       int minWidth, int maxWidth,
                                       int minThickness, int maxThickness,
                                       int minDipAngle, int maxDipAngle,
                                       int minVeinCount, int maxVeinCount,
                                       float oreDensity, float richRatio, float poorRatio) {
        this.depositType = depositType;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minThickness = minThickness;
        this.maxThickness = maxThickness;
        this.minDipAngle = minDipAngle;
        this.maxDipAngle = maxDipAngle;
        this.minVeinCount = minVeinCount;
        this.maxVeinCount = maxVeinCount;
        this.oreDensity = oreDensity;
        this.richRatio = richRatio;
        this.poorRatio = poorRatio;
    }

    // 用户配置使用的次生富集带
    public static ChalcociteVeinConfiguration supergeneVeinForUserConfig() {
        // The eight ints pair up as length, width, thickness and dip angle min/max, followed by
        // min/max vein count. Here length runs from 20 to 40 with 1 to 3 veins.
        return new ChalcociteVeinConfiguration(
                DepositType.SUPERGENE_ZONE,
                20, 40, 8, 15, 3, 8, 10, 30,
                1, 3,
                0.3f, 0.2f, 0.5f
        );
    }

    /**
     * In every preset richRatio plus poorRatio stays at or below 1: here 0.0 + 0.85 = 0.85, and in
     * richPod 0.85 + 0.05 = 0.90.
     */
    public static ChalcociteVeinConfiguration sandstoneBedded() {
        return new ChalcociteVeinConfiguration(
                DepositType.SANDSTONE_BEDDED,
                5, 15, 5, 15, 1, 3, 0, 5,
                0, 2,
                0.45f, 0.0f, 0.85f
        );
    }

    /**
     * Same values as defaultConfig except the dip range, which is 35 to 75 here against 30 to 80
     * there.
     */
    public static ChalcociteVeinConfiguration fractureVein() {
        return new ChalcociteVeinConfiguration(
                DepositType.FRACTURE_VEIN,
                20, 60, 2, 5, 2, 5, 35, 75,
                3, 8,
                0.90f, 0.3f, 0.15f
        );
    }

    /**
     * Lengths of only 3 to 4, with the highest oreDensity of the presets, 0.95.
     */
    public static ChalcociteVeinConfiguration richPod() {
        return new ChalcociteVeinConfiguration(
                DepositType.RICH_POD,
                3, 4, 2, 4, 2, 4, 10, 35,
                0, 1,
                0.95f, 0.85f, 0.05f
        );
    }

    /**
     * Both vein count bounds are 0, and the ore density of 0.08 is the lowest of the presets. This
     * preset and supergeneVeinForUserConfig share SUPERGENE_ZONE but use different numbers.
     */
    public static ChalcociteVeinConfiguration supergeneZone() {
        return new ChalcociteVeinConfiguration(
                DepositType.SUPERGENE_ZONE,
                40, 80, 40, 80, 10, 30, 0, 8,
                0, 0,
                0.08f, 0.05f, 0.5f
        );
    }

    /**
     * Uses FRACTURE_VEIN with the widest dip range of the presets, 30 to 80, a span of 50.
     */
    public static ChalcociteVeinConfiguration defaultConfig() {
        return new ChalcociteVeinConfiguration(
                DepositType.FRACTURE_VEIN,
                20, 60, 2, 5, 2, 5, 30, 80,
                3, 8,
                0.90f, 0.3f, 0.15f
        );
    }
}
