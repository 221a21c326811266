/*
 * Holds one decision tree as parallel arrays indexed by node, with node 0 as the root, and
 * predicts an integer label by walking recursively from the root down to a leaf.
 */
package com.amap.location.gnss.algo.fence;

class DecisionTreeNode {
    private int[] leafValues;
    private int[] leftChild;
    private int[] rightChild;
    private double[] thresholds;
    private int[] featureIndex;

    public DecisionTreeNode(int[] leftChild, int[] rightChild, double[] thresholds, int[] featureIndex,
                            int[] leafValues) {
        this.leftChild = leftChild;
        this.rightChild = rightChild;
        this.thresholds = thresholds;
        this.featureIndex = featureIndex;
        this.leafValues = leafValues;
    }

    /**
     * The sample must be long enough for every featureIndex the tree uses.
     */
    public int predict(double[] paddedSample) {
        return predictFrom(paddedSample, 0);
    }

    /**
     * Perform recursive algorithm of decision tree predict.
     * @param sample sample to predict.
     * @param currentNode index of current decision tree node.
     * @return predicted value.
     */
    public int predictFrom(double[] sample, int currentNode) {
        // A threshold of -2 marks a leaf. At any other node a feature value at or below the
        // threshold goes left and a larger one goes right. For example, with root feature 3 and
        // threshold 0.5, a sample whose element 3 is 0.4 goes to leftChild[0].
        if (thresholds[currentNode] == -2) {
            return leafValues[currentNode];
        } else if (sample[featureIndex[currentNode]] <= thresholds[currentNode]) {
            return predictFrom(sample, leftChild[currentNode]);
        } else {
            return predictFrom(sample, rightChild[currentNode]);
        }
    }
}
