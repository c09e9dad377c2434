/*
 * Computes a two-dimensional 8×8 DCT as two separable passes: each row is transformed in place,
 * then each column of that result. The input is copied first, so the caller's array is not
 * changed; s must be at least 8×8, and only its top-left 8×8 block is read.
 */
package com.lu9.utils.dct;

/**
 * 快速余弦离散变换
 */
public class FDCT implements DCT {
    public static double[][] fDctTransform(double[][] s) {
        double[][] m = new double[8][8];
        double t0, t1, t2, t3, t4, t5, t6, t7, t8, t9;

        for(int i=0; i<8; i++)
            for(int j=0; j<8; j++)
                m[i][j] = s[i][j];

        /* X方向变换 */

        for (int x = 0; x <= 7; x++) {
            // Sums of mirrored pairs feed the even coefficients and their differences feed the odd
            // ones.
            t0 = m[x][0] + m[x][7];
            t1 = m[x][1] + m[x][6];
            t2 = m[x][2] + m[x][5];
            t3 = m[x][3] + m[x][4];
            t4 = t0 + t3;
            t5 = t1 + t2;
            t6 = m[x][0] - m[x][7];
            t7 = m[x][1] - m[x][6];
            t8 = m[x][2] - m[x][5];
            t9 = m[x][3] - m[x][4];
            t0 = t0 - t3;
            t1 = t1 - t2;
            // Example: a row of eight 1s gives t4 = t5 = 4 and zero differences, so F0 = C4·8·0.5
            // ≈ 2.83 and every other output is 0.
            m[x][0] = C4 * (t4 + t5)*0.5; // F0
            m[x][1] = (C1 * t6 + C3 * t7 + C5 * t8 + C7 * t9)*0.5; // F1
            m[x][2] = (C2 * t0 + C6 * t1)*0.5; // F2
            m[x][3] = (C3 * t6 - C7 * t7 - C1 * t8 - C5 * t9)*0.5; // F3
            m[x][4] = C4 * (t4 - t5)*0.5; // F4
            m[x][5] = (C5 * t6 - C1 * t7 + C7 * t8 + C3 * t9)*0.5; // F5
            m[x][6] = (C6 * t0 - C2 * t1)*0.5; // F6
            m[x][7] = (C7 * t6 - C5 * t7 + C3 * t8 - C1 * t9)*0.5; // F7
        }

        /* Y方向变换 */

        for (int y = 0; y <= 7; y++) {
            // Reads the row pass's output in place, so each column transform completes the 2-D
            // result; a block of all 1s ends with [0][0] = 8 and the rest 0.
            t0 = m[0][y] + m[7][y];
            t1 = m[1][y] + m[6][y];
            t2 = m[2][y] + m[5][y];
            t3 = m[3][y] + m[4][y];
            t4 = t0 + t3;
            t5 = t1 + t2;
            t6 = m[0][y] - m[7][y];
            t7 = m[1][y] - m[6][y];
            t8 = m[2][y] - m[5][y];
            t9 = m[3][y] - m[4][y];
            t0 = t0 - t3;
            t1 = t1 - t2;
            m[0][y] = C4 * (t4 + t5)*0.5; // F0
            m[1][y] = (C1 * t6 + C3 * t7 + C5 * t8 + C7 * t9)*0.5; // F1
            m[2][y] = (C2 * t0 + C6 * t1)*0.5; // F2
            m[3][y] = (C3 * t6 - C7 * t7 - C1 * t8 - C5 * t9)*0.5; // F3
            m[4][y] = C4 * (t4 - t5)*0.5; // F4
            m[5][y] = (C5 * t6 - C1 * t7 + C7 * t8 + C3 * t9)*0.5; // F5
            m[6][y] = (C6 * t0 - C2 * t1)*0.5; // F6
            m[7][y] = (C7 * t6 - C5 * t7 + C3 * t8 - C1 * t9)*0.5; // F7
        }

        return m;
    }
}
