/*
 * Inverts the 8×8 DCT with a column pass and then a row pass, each turning eight coefficients into
 * eight samples. The input is copied into f so the caller's array is not changed, and g and m are
 * scratch buffers reused by every column and row.
 */
package com.lu9.utils.dct;

/**
 * 反向快速余弦离散变换
 */
public class IFDCT implements DCT {
    public static double[][] iFDctTransform(double[][] F) {
        double[][] f = new double[8][8];
        double[] g = new double[16];
        double[] m = new double[8];

        for(int i=0; i<8; i++)
            for(int j=0; j<8; j++)
                f[i][j] = F[i][j];

		/*
		 * Vertical pass(列向量).
		 */
        for (int v = 0; v <= 7; v++) {
            // Pass1
            g[0] = C4 * f[0][v] + C2 * f[2][v];
            g[1] = C4 * f[4][v] + C6 * f[6][v];
            g[2] = C4 * f[0][v] + C6 * f[2][v];
            g[3] = -C4 * f[4][v] - C2 * f[6][v];
            g[4] = C4 * f[0][v] - C6 * f[2][v];
            g[5] = -C4 * f[4][v] + C2 * f[6][v];
            g[6] = C4 * f[0][v] - C2 * f[2][v];
            g[7] = C4 * f[4][v] - C6 * f[6][v];

            // g[8]..g[15] combine only the odd coefficients 1, 3, 5, 7, while g[0]..g[7] above use
            // only the even ones.
            g[8] = C7 * f[1][v] - C5 * f[3][v];
            g[9] = C3 * f[5][v] - C1 * f[7][v];
            g[10] = C5 * f[1][v] - C1 * f[3][v];
            g[11] = C7 * f[5][v] + C3 * f[7][v];
            g[12] = C3 * f[1][v] - C7 * f[3][v];
            g[13] = -C1 * f[5][v] - C5 * f[7][v];
            g[14] = C1 * f[1][v] + C3 * f[3][v];
            g[15] = C5 * f[5][v] + C7 * f[7][v];

            // Pass2
            m[0] = (g[0] + g[1])*0.5;
            m[1] = (g[2] + g[3])*0.5;
            m[2] = (g[4] + g[5])*0.5;
            m[3] = (g[6] + g[7])*0.5;
            m[4] = (g[8] + g[9])*0.5;
            m[5] = (g[10] + g[11])*0.5;
            m[6] = (g[12] + g[13])*0.5;
            m[7] = (g[14] + g[15])*0.5;

            // Pass 3
            f[0][v] = m[0] + m[7];
            f[1][v] = m[1] + m[6];
            f[2][v] = m[2] + m[5];
            f[3][v] = m[3] + m[4];
            // Outputs 7-k are m[k] minus its odd partner, mirroring outputs k, which undoes the
            // forward pass's pair sums and differences.
            f[4][v] = m[3] - m[4];
            f[5][v] = m[2] - m[5];
            f[6][v] = m[1] - m[6];
            f[7][v] = m[0] - m[7];
        }

		/*
		 * Horizon pass(行向量)
		 */
        for (int u = 0; u <= 7; u++) {
            // Pass1
            g[0] = C4 * f[u][0] + C2 * f[u][2];
            g[1] = C4 * f[u][4] + C6 * f[u][6];
            g[2] = C4 * f[u][0] + C6 * f[u][2];
            g[3] = -C4 * f[u][4] - C2 * f[u][6];
            g[4] = C4 * f[u][0] - C6 * f[u][2];
            g[5] = -C4 * f[u][4] + C2 * f[u][6];
            g[6] = C4 * f[u][0] - C2 * f[u][2];
            g[7] = C4 * f[u][4] - C6 * f[u][6];

            g[8] = C7 * f[u][1] - C5 * f[u][3];
            g[9] = C3 * f[u][5] - C1 * f[u][7];
            g[10] = C5 * f[u][1] - C1 * f[u][3];
            g[11] = C7 * f[u][5] + C3 * f[u][7];
            g[12] = C3 * f[u][1] - C7 * f[u][3];
            g[13] = -C1 * f[u][5] - C5 * f[u][7];
            g[14] = C1 * f[u][1] + C3 * f[u][3];
            g[15] = C5 * f[u][5] + C7 * f[u][7];


            // Pass2
            m[0] = (g[0] + g[1])*0.5;
            m[1] = (g[2] + g[3])*0.5;
            m[2] = (g[4] + g[5])*0.5;
            m[3] = (g[6] + g[7])*0.5;
            m[4] = (g[8] + g[9])*0.5;
            m[5] = (g[10] + g[11])*0.5;
            m[6] = (g[12] + g[13])*0.5;
            m[7] = (g[14] + g[15])*0.5;

            // Pass 3
            f[u][0] = m[0] + m[7];
            f[u][1] = m[1] + m[6];
            f[u][2] = m[2] + m[5];
            f[u][3] = m[3] + m[4];
            f[u][4] = m[3] - m[4];
            f[u][5] = m[2] - m[5];
            f[u][6] = m[1] - m[6];
            f[u][7] = m[0] - m[7];
        }

        // Example: an input with only [0][0] = 8 gives column 0 all ≈ 2.83 after the column pass
        // and every entry 1 after the row pass, the block the forward example started from.
        return f;
    }

}
