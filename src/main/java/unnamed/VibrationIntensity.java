/*
 * Value object holding an intensity together with its minimum and maximum. Its equality, hash and
 * text are all built from these three fields.
 */
package unnamed;

public final class VibrationIntensity {
    public final int intensity;
    public final int maxIntensity;
    public final int minIntensity;

    public VibrationIntensity(int intensity, int minIntensity, int maxIntensity) {
        this.intensity = intensity;
        this.minIntensity = minIntensity;
        this.maxIntensity = maxIntensity;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VibrationIntensity)) {
            return false;
        }
        VibrationIntensity vibrationIntensity = (VibrationIntensity) obj;
        // Two instances are equal only when all three ints match.
        if (this.intensity != vibrationIntensity.intensity || this.minIntensity != vibrationIntensity.minIntensity || this.maxIntensity != vibrationIntensity.maxIntensity) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in order using the multiplier 1000003 and XOR, wrapping on int
        // overflow, so equal objects always hash alike.
        return ((((this.intensity ^ 1000003) * 1000003) ^ this.minIntensity) * 1000003) ^ this.maxIntensity;
    }

    @Override
    public final String toString() {
        return "VibrationIntensity{intensity=" + this.intensity + ", minIntensity=" + this.minIntensity + ", maxIntensity=" + this.maxIntensity + "}";
    }

    public VibrationIntensity() {
        // Throwing null raises a NullPointerException, so usable instances come only from the
        // three-argument constructor.
        throw null;
    }
}
