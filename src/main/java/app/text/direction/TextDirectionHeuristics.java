/*
 * Decides whether a range of text reads right to left. BaseHeuristic checks the range and asks its
 * algorithm. It falls back to defaultValue when there is no algorithm or when the algorithm
 * returns UNKNOWN, and ConstantHeuristic supplies that default. The four public constants pair
 * either no algorithm or the first-strong scan with a false or true default.
 */
package app.text.direction;

import android.text.TextDirectionHeuristic;

import java.nio.CharBuffer;

public final class TextDirectionHeuristics {

    public abstract static class BaseHeuristic implements TextDirectionHeuristic {
        public final TextDirectionAlgorithm algorithm;

        public BaseHeuristic(TextDirectionAlgorithm algorithm) {
            this.algorithm = algorithm;
        }

        public boolean isRtl(final CharSequence cs, int start, final int count) {
            // The check uses a subtraction so that start plus count cannot overflow; for example,
            // length 5, start 3 and count 3 give 2 < 3 and throw.
            if ((start < 0) || (count < 0) || (cs.length() - count < start)) {
                throw new IllegalArgumentException();
            }
            if (algorithm == null) {
                return defaultValue();
            }
            switch (algorithm.checkRtl(cs, start, count)) {
                case TextDirectionAlgorithm.RTL:
                    return true;
                case TextDirectionAlgorithm.LTR:
                    return false;
                default:
                    return defaultValue();
            }
        }

        public abstract boolean defaultValue();

        public boolean isRtl(char[] array, int start, int count) {
            // This overload wraps the array in a CharBuffer and runs the same checks and scan.
            return isRtl(CharBuffer.wrap(array), start, count);
        }
    }

    public interface TextDirectionAlgorithm {
        int checkRtl(CharSequence cs, int start, int count);

        /**
         * checkRtl returns one of these three codes; only RTL and LTR decide the answer, while
         * UNKNOWN defers to the heuristic's default.
         */
        int RTL = 0;
        int LTR = 1;
        int UNKNOWN = 2;
    }

    public static class FirstStrongHeuristic implements TextDirectionAlgorithm {
        public static final FirstStrongHeuristic INSTANCE = new FirstStrongHeuristic();

        @Override
        public int checkRtl(CharSequence cs, int start, int count) {
            int result = TextDirectionAlgorithm.UNKNOWN;
            final int end = start + count;
            // The loop ends at the first strong character: "12 ab" skips the digits and the space
            // and returns LTR at 'a'. A count of 0, or a range with no strong character, leaves
            // UNKNOWN.
            for (int i = start; i < end && result == TextDirectionAlgorithm.UNKNOWN; i++) {
                switch (Character.getDirectionality(cs.charAt(i))) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        result = TextDirectionAlgorithm.LTR;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        result = TextDirectionAlgorithm.RTL;
                        break;
                    default:
                        break;
                }
            }
            return result;
        }
    }

    public static class ConstantHeuristic extends BaseHeuristic {
        public final boolean rtl;

        public ConstantHeuristic(TextDirectionAlgorithm algorithm, boolean rtl) {
            super(algorithm);
            this.rtl = rtl;
        }

        @Override
        public boolean defaultValue() {
            return rtl;
        }
    }

    /**
     * With a null algorithm, these two ignore the text and, after the range check, always answer
     * their fixed value.
     */
    public static final TextDirectionHeuristic LTR = new ConstantHeuristic(null, false);
    public static final TextDirectionHeuristic RTL = new ConstantHeuristic(null, true);

    public static final TextDirectionHeuristic FIRST_STRONG_LTR =
            new ConstantHeuristic(FirstStrongHeuristic.INSTANCE, false);
    public static final TextDirectionHeuristic FIRST_STRONG_RTL =
            new ConstantHeuristic(FirstStrongHeuristic.INSTANCE, true);
}
