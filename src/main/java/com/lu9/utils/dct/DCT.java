/*
 * Shares the cosine constants Ck = cos(kπ/16) used by the forward and inverse 8×8 transforms.
 */
package com.lu9.utils.dct;

/**
 * 离散余弦公式变换
 */
public interface DCT {
    /**
     * 预先计算好的余弦系数
     * cos(nπ/16),n=1,2,…,7
     */
    double C1 = 0.980785280;
    double C2 = 0.923879532;
    double C3 = 0.831469612;
    double C4 = 0.707106781;
    double C5 = 0.555570233;
    double C6 = 0.382683432;
    double C7 = 0.195090322;

}
