/*
 * Decodes a symbol's codewords with error correction. decode extracts the raw codeword bytes,
 * corrects the first 20 as one block, and reads the mode from the low 4 bits of codeword 0. It
 * then corrects the remaining codewords as two interleaved halves, even and odd positions, whose
 * sizes depend on the mode. The corrected data codewords are packed contiguously and passed to
 * ResultFactory.build along with the mode.
 */
package barcode.decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import common.BitMatrix;
import common.DecodeResult;
import errorcorrection.ErrorCorrector;
import errorcorrection.GaloisField;

public final class CodewordDecoder {

    private final ErrorCorrector corrector =
            new ErrorCorrector(GaloisField.FIELD);

    private void correctBlocks(byte[] codewordBytes,
                               int offset,
                               int dataBlockCount,
                               int ecBlockCount,
                               int blockIndex)
            throws ChecksumException {

        int total = dataBlockCount + ecBlockCount;

        // blockIndex 0 takes every codeword; 1 takes even positions and 2 takes odd positions,
        // each half stored densely. Example: with blockIndex 2 and total 124 there are 62 ints,
        // and i=5 fills codewordInts[2] from byte offset+5.
        int step = blockIndex == 0 ? 1 : 2;

        int[] codewordInts = new int[total / step];

        for (int i = 0; i < total; i++) {

            if (blockIndex == 0 || i % 2 == blockIndex - 1) {

                codewordInts[i / step] =
                        codewordBytes[i + offset] & 0xFF;
            }
        }

        try {

            corrector.decode(
                    codewordInts,
                    ecBlockCount / step
            );

        } catch (ReedSolomonException re) {

            // A Reed-Solomon failure is reported to callers as a ChecksumException.
            throw ChecksumException.getChecksumInstance();
        }

        // Only data positions are written back; the error-correction bytes in codewordBytes stay
        // as received.
        for (int i = 0; i < dataBlockCount; i++) {

            if (blockIndex == 0 || i % 2 == blockIndex - 1) {

                codewordBytes[i + offset] =
                        (byte) codewordInts[i / step];
            }
        }
    }

    public DecodeResult decode(BitMatrix bits, Map hints)
            throws ChecksumException, FormatException {

        byte[] codewords = new BitExtractor(bits).extract();

        correctBlocks(codewords, 0, 10, 10, 0);

        int symbologyIdentifier = codewords[0] & 0x0F;

        int dataCodewords;

        switch (symbologyIdentifier) {
            case 2:
            case 3:
            case 4:
                correctBlocks(codewords, 20, 84, 40, 1);
                correctBlocks(codewords, 20, 84, 40, 2);
                dataCodewords = 94;
                break;
            case 5:
                correctBlocks(codewords, 20, 68, 56, 1);
                correctBlocks(codewords, 20, 68, 56, 2);
                dataCodewords = 78;
                break;
            // Modes other than 2 to 5 are rejected with FormatException.
            default:
                throw FormatException.getFormatInstance();
        }

        byte[] correctedBytes = new byte[dataCodewords];

        System.arraycopy(codewords, 0, correctedBytes, 0, 10);
        // Skips the 10 error-correction bytes at indices 10 to 19. Example: modes 2 to 4 give 10 +
        // 84 = 94 bytes, and mode 5 gives 10 + 68 = 78.
        System.arraycopy(codewords, 20, correctedBytes, 10, correctedBytes.length - 10);

        return ResultFactory.build(correctedBytes, symbologyIdentifier);
    }
}
