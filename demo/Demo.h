class Demo {
  int counter;
};
