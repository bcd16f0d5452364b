(ns talrelia.well
  (:require [clojure.string :as str]))

;; each well's facts and rules, keyed by the well itself
(def wells (atom {}))

(defn -init [this]
  (swap! wells assoc this {:facts #{} :rules []}))

(defn -reset [this]
  (swap! wells assoc-in [this :facts] #{}))

(defn -addfact [this fact]
  (swap! wells update-in [this :facts] conj fact))

(defn -addrule [this premises conclusion]
  (swap! wells update-in [this :rules] conj [(mapv str/trim (str/split premises #",")) conclusion]))

(defn -run [this]
  (let [{:keys [facts rules]} (@wells this)
        derived (into facts (for [[premises conclusion] rules :when (every? facts premises)] conclusion))]
    (swap! wells assoc-in [this :facts] derived)
    (when (not= derived facts) (recur this))))

(defn -dbg [this message]
  (println message)
  (doseq [fact (sort (get-in @wells [this :facts]))] (println fact)))

(defn -main [& args]
  (let [well (talrelia.well.)]
    (.init well)
    (doseq [arg args]
      (if-let [[_ premises conclusion] (re-matches #"(.*)=>(.*)" arg)]
        (.addrule well premises conclusion)
        (.addfact well arg)))
    (.run well)
    (.dbg well "facts:")))
