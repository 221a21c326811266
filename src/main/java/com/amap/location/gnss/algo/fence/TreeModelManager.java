/*
 * Keeps one process-wide decision tree in static fields and answers predictions with it. loadModel
 * builds a DecisionTreeNode from five parallel per-node arrays and records its name. getModel,
 * which predict uses, builds a fixed 21-node fallback named "default" when nothing has been
 * loaded, and a later successful loadModel replaces either one.
 */
package com.amap.location.gnss.algo.fence;

import com.amap.location.support.log.ALLog;

public class TreeModelManager {

    /**
     * null until loadModel succeeds or getModel builds the fallback.
     */
    public static DecisionTreeNode model;
    public static String modelName = "";

    public static int maxFeatureIndex = 0;

    /**
     * Returns 1 on success, including when indices is null, and 0 when building the tree throws.
     * On failure, model and modelName keep their previous values.
     */
    public static int loadModel(String name, int[] leftChilds, int[] rightChilds,
                                double[] thresholds, int[] indices, int[] classes) {
        try {
            model = new DecisionTreeNode(leftChilds, rightChilds, thresholds, indices, classes);
            modelName = name;

            if (indices == null) {
                return 1;
            }

            // maxFeatureIndex tracks the largest feature index. It only grows across loads and is
            // never reset here.
            for (int i = 0; i < indices.length; i++) {
                if (indices[i] > maxFeatureIndex) {
                    maxFeatureIndex = indices[i];
                }
            }
            return 1;
        } catch (Exception e) {

            ALLog.d(e);
            return 0;
        }
    }

    /**
     * Never sees a null model, because getModel builds the fallback first.
     */
    public static int predict(double[] features) {
        return getModel().predict(features);
    }

    public static DecisionTreeNode getModel() {
        if (model == null) {
            // built-in fallback tree used until a model has been loaded

            int[] leftChilds =
                    new int[]{1, 2, 3,
                            -1, 5, -1,
                            -1, -1, 9,
                            10, -1, 12,
                            -1, -1, 15,
                            16, -1, -1,
                            19, -1, -1};

            int[] rightChilds =
                    new int[]{8, 7, 4,
                            -1, 6, -1,
                            -1, -1, 14,
                            11, -1, 13,
                            -1, -1, 18,
                            17, -1, -1,
                            20, -1, -1};

            double[] thresholds =
                    new double[]{49.255014419555664d, 9.5d, 19.73576831817627d,
                            -2.0d, 22.13767147064209d, -2.0d,
                            -2.0d, -2.0d, 18.5d,
                            3882.3555908203125d, -2.0d, 433681.859375d,
                            -2.0d, -2.0d, 18766.16162109375d,
                            108.20772552490234d, -2.0d, -2.0d,
                            -149840.5625d, -2.0d, -2.0d};

            int[] indices =
                    new int[]{3, 0, 3,
                            -2, 3, -2,
                            -2, -2, 0,
                            3, -2, 3,
                            -2, -2, 3,
                            3, -2, -2,
                            1, -2, -2};

            int[] classes =
                    new int[]{0, 0, 0,
                            0, 1, 1,
                            0, 0, 0,
                            1, 1, 0,
                            0, 1, 0,
                            0, 0, 1,
                            0, 1, 0};


            // The fallback leaves maxFeatureIndex unchanged even though it uses features 0, 1 and
            // 3.
            model = new DecisionTreeNode(leftChilds, rightChilds, thresholds, indices, classes);
            modelName = "default";

        }

        return model;
    }
}
