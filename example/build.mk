# Build of a configuration, run by its folder's makefile: ../src/*.c into src/*.o
OBJECTS := $(patsubst ../src/%.c,src/%.o,$(wildcard ../src/*.c))

all: $(OBJECTS)

src/%.o: ../src/%.c
	@mkdir -p src
	gcc $(CFLAGS) -fno-asynchronous-unwind-tables -c -o $@ $<
